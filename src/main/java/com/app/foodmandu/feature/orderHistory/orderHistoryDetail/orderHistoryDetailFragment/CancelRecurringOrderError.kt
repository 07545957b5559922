package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class CancelRecurringOrderError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    /**
     * Failure only clears the progress indicator; no message reaches the user.
     */
    override fun invoke(error: Throwable) {
        view.hideProgress()
    }
}
