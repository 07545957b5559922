/*
 * Receives a Location that may be null, copies its coordinates onto the activity and then signals
 * the listener.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.location.Location
import com.app.foodmandu.model.listener.FinishListener

internal class FetchUserLocationCallback(
    private val activity: RestaurantDetailActivityK,
    private val listener: FinishListener
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location leaves the earlier coordinates untouched, but onFinish is still called
        // in both cases.
        if (location != null) {
            activity.userLatitude = location.latitude
            activity.userLongitude = location.longitude
        }
        listener.onFinish()
    }
}
