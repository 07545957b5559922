/*
 * When syncing the shopping cart fails, the error's message is shown as a toast.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class SyncShoppingCartError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.showToast(error.message)
    }
}
