/*
 * After a reorder posts, progress is hidden and the returned cart id goes to the view's badge
 * count. The id is null when the response is null.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.response.reOrder.ReorderResponse

internal class ReorderSuccess(
    private val view: OrderHistoryDetailView
) : (ReorderResponse?) -> Unit {
    override fun invoke(reOrder: ReorderResponse?) {
        view.hideProgress()
        val cartId = reOrder?.cartId
        val vendorId = reOrder?.vendorId

        view.showBadgeCount(cartId)
    }
}
