/*
 * When chat setup fails, the error's message is shown as a toast.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class ConfigureSyneVikChatError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.showToast(error.message)
    }
}
