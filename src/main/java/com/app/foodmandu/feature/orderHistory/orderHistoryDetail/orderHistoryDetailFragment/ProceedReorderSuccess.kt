/*
 * After the proceed-reorder call succeeds, progress is hidden and the view is told the reorder
 * completed, ignoring the response.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.response.EmptyMessageResponse

internal class ProceedReorderSuccess(
    private val view: OrderHistoryDetailView
) : (EmptyMessageResponse?) -> Unit {
    override fun invoke(`object`: EmptyMessageResponse?) {
        view.hideProgress()
        view.onReorderComplete()
    }
}
