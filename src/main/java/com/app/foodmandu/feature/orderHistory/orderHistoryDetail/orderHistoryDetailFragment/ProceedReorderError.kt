package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class ProceedReorderError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    /**
     * The throwable is not read; no message reaches the user.
     */
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showProgress()
    }
}
