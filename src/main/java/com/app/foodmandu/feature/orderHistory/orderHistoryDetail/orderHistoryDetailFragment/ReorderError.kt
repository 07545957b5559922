/*
 * When posting the reorder fails, progress is hidden and the error's message is shown.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class ReorderError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showMessage(error.message)
    }
}
