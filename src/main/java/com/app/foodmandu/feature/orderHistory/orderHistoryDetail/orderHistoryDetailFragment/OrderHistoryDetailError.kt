/*
 * When loading order details fails, progress is hidden, the stack trace is printed, the empty
 * state is shown and the error's full string is toasted.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class OrderHistoryDetailError(private val view: OrderHistoryDetailView) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        error.printStackTrace()
        view.showEmptyState()
        view.showToast(error.toString())
    }
}
