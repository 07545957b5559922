package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class CancelRecurringOrderError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    /**
     * Progress is hidden and the failure's message is shown.
     */
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showMessage(error.message)
    }
}
