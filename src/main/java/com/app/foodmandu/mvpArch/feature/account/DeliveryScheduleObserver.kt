/*
 * Holds the observer that AppInfoSuccessHandler subscribes to the schedule-table creation Single,
 * so schedule rows are written only after that Single succeeds.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.appInfo.DeliveryScheduleItem
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import io.reactivex.observers.DisposableSingleObserver

/**
 * Saves one DeliverySchedule row per response item after the schedule table is created; the
 * emitted value is not used.
 */
class DeliveryScheduleObserver(
    private val scheduleItems: List<DeliveryScheduleItem?>,
    val dbManager: DeliveryScheduleDbManager) : DisposableSingleObserver<Any>() {
    override fun onSuccess(s: Any) {
        // Every item produces a row; a null item gives a row whose four fields are all null.
        for (i in scheduleItems.indices) {
            val resonseObj = scheduleItems[i]
            val deliveryScheduleDbModel = DeliverySchedule(
                    resonseObj?.productDeliveryTargetId,
                    resonseObj?.targetLabel,
                    resonseObj?.targetDesc,
                    resonseObj?.targetIcon)
            deliveryScheduleDbModel.save()
        }
    }

    /**
     * On error nothing is saved and nothing is logged.
     */
    override fun onError(e: Throwable) {
    }
}
