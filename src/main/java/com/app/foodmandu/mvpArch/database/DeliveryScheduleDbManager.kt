/*
 * Reads and writes DeliverySchedule rows with ActiveAndroid: finds one schedule by its delivery
 * target id, saves an empty schedule inside an RxJava Single, and stores one row per item from the
 * app info response.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.appInfo.DeliveryScheduleItem

import io.reactivex.internal.operators.single.SingleCreate

class DeliveryScheduleDbManager {

    fun getScheduleByTargetId(id:Int?):DeliverySchedule?{
       // A null id, or any exception from the query, gives null; if several rows match,
       // executeSingle returns just one.
       return if(id == null){
            null
        }else {
            try {
                Select().from(DeliverySchedule::class.java).where("productDeliveryTargetId= ?", id).executeSingle<DeliverySchedule>()
            }catch (e: Exception){
                e.printStackTrace()
                null
            }
        }
    }

    // Saves a new schedule and emits its row id, or 0 when saving fails
    fun createScheduleSingle(): SingleCreate<Long> = SingleCreate { emitter ->
        try {
            emitter.onSuccess(DeliverySchedule().save())
        }catch (e:Exception){
            emitter.onSuccess(0)
        }

    }

    /** Saves one DeliverySchedule row per item of the app info. */
    fun saveSchedules(items: List<DeliveryScheduleItem?>) {
        items.forEach {
            // A null item still saves a row, with every field null.
            DeliverySchedule(it?.productDeliveryTargetId, it?.targetLabel, it?.targetDesc, it?.targetIcon).save()
        }
    }

}
