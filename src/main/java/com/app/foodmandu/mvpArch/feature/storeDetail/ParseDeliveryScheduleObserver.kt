package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.appInfo.DeliveryScheduleItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import io.reactivex.observers.DisposableSingleObserver

/**
 * Writes the new delivery schedule once the old rows are cleared. The value the clear emits is not
 * used.
 */
class ParseDeliveryScheduleObserver(private val deliverySchedule: List<DeliveryScheduleItem?>,private val manager: DeliveryScheduleDbManager): DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        for (deliveryScheduleItem in deliverySchedule) {
            // A null item still saves a row, with every field null.
            DeliverySchedule(deliveryScheduleItem?.getProductDeliveryTargetId(),deliveryScheduleItem?.getTargetLabel(),deliveryScheduleItem?.getTargetDesc(),deliveryScheduleItem?.getTargetIcon()).save()
        }
    }

    // Errors while preparing the schedule table are ignored
    override fun onError(e: Throwable) {

    }

}
