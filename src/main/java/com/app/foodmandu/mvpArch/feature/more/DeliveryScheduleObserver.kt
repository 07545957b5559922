/*
 * Saves delivery schedule items once a DeliveryScheduleDbManager single succeeds: onSuccess
 * ignores the emitted Long and writes one DeliverySchedule per item, passing nulls through for
 * null items or fields. On error the items are not saved.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.appInfo.DeliveryScheduleItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager

import io.reactivex.observers.DisposableSingleObserver

class DeliveryScheduleObserver(
    val items: List<DeliveryScheduleItem?>,
    val manager: DeliveryScheduleDbManager
) :
    DisposableSingleObserver<Long>() {
    override fun onSuccess(t: Long) {
        items.forEach {
            val schedule = DeliverySchedule(
                it?.productDeliveryTargetId,
                it?.targetLabel,
                it?.targetDesc,
                it?.targetIcon
            )
            schedule.save()
        }
    }

    override fun onError(e: Throwable) {
        // failures are ignored
    }
}
