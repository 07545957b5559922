package com.app.foodmandu.mvpArch.feature.deepLink

import android.location.Location
import com.app.foodmandu.util.FusedLocationUtil

/**
 * The two answers of the device-location request made when no cached fix was found: one goes on
 * with a fix, the other goes on without one, so the link is opened exactly once.
 */
class DeepLinkServerTasks {

    /** A fix was found: the link goes on with it. */
    class LastLocationListener(private val activity: DeepLinkActivity) : FusedLocationUtil.FusedLocationListener {
        override fun onLocationReceived(location: Location?) {
            if (location != null) activity.onLocationReceived(location)
        }
    }

    /** No fix could be had: the link goes on without one. */
    class FallbackLocationListener(private val activity: DeepLinkActivity) : FusedLocationUtil.FusedLocationListener {
        override fun onLocationReceived(location: Location?) {
            if (location == null) activity.onLocationReceived(null)
        }
    }
}
