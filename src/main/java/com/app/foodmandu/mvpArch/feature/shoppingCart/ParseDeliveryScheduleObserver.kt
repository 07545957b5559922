package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.appInfo.DeliveryScheduleItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import io.reactivex.observers.DisposableSingleObserver

/**
 * The value from the schedule Single is not used. Success saves one DeliverySchedule per item,
 * and a null item gives a row of null fields.
 */
class ParseDeliveryScheduleObserver(val deliverySchedule: List<DeliveryScheduleItem?>, val manager: DeliveryScheduleDbManager): DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        deliverySchedule.forEach { deliveryScheduleItem ->
            val deliverySchedule = DeliverySchedule(
                deliveryScheduleItem?.productDeliveryTargetId,
                deliveryScheduleItem?.targetLabel,
                deliveryScheduleItem?.targetDesc,
                deliveryScheduleItem?.targetIcon
            )
            deliverySchedule.save()
        }
    }

    /**
     * A failed schedule Single saves nothing.
     */
    override fun onError(e: Throwable) {
        // failures are ignored
    }

}
