/*
 * Once the old cart is removed, the view starts the reorder, and the returned cart list is
 * ignored.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.ShoppingCart

internal class DeleteExistingCartSuccess(
    private val view: OrderHistoryDetailView
) : (List<ShoppingCart>) -> Unit {
    override fun invoke(oldCarts: List<ShoppingCart>) {
        view.reorder()
    }
}
