/*
 * Adapts a nullable-location function type to a SuccessListener: a location goes to onSuccess and
 * null goes to onFailure.
 */
package com.app.foodmandu.util

import android.location.Location
import com.app.foodmandu.model.listener.SuccessListener

internal class GetCurrentLocationCallback(private val listener: SuccessListener<Location>) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            listener.onSuccess(location)
        } else {
            listener.onFailure()
        }
    }
}
