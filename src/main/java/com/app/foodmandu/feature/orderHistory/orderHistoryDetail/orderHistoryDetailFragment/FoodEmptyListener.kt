package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

/** Told when the last item of a list of cart lines has been removed. */
fun interface FoodEmptyListener {
    fun isCartEmpty()
}
