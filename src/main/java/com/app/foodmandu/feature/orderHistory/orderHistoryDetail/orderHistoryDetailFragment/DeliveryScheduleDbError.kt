package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

/**
 * Stateless object, so one instance serves every subscription.
 */
internal object DeliveryScheduleDbError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is ignored; the created Throwable is discarded.
        Throwable("")
    }

}
