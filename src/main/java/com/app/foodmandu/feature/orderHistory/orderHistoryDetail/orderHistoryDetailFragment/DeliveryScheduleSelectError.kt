/*
 * When the food adapter's delivery schedule lookup fails, its message is shown as a toast.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

internal class DeliveryScheduleSelectError(
    private val view: OrderHistoryDetailView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.showToast(error.message)
    }
}
