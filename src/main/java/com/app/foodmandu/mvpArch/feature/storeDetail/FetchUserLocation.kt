package com.app.foodmandu.mvpArch.feature.storeDetail

import android.location.Location
import com.app.foodmandu.model.listener.FinishListener

/**
 * Stores the user's coordinates on the activity when known, then notifies the listener.
 */
internal class FetchUserLocation(
    private val activity: StoreDetailRevampActivity,
    private val listener: FinishListener
) : Function1<Location?,Unit> {
    /**
     * A null location leaves the earlier coordinates untouched. The listener is notified either
     * way, so the caller goes on without a fix.
     */
    override fun invoke(location: Location?) {
        location?.let {
            activity.userLatitude = it.latitude
            activity.userLongitude = it.longitude
        }
        listener.onFinish()
    }
}
