package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.app.foodmandu.feature.permission.GPSRelatedPermission

/**
 * Follows the device position through the platform LocationManager. The caller sets
 * [locationManager], the provider flags and [permission], then calls [updateLocation]; the latest
 * fix is kept in [location], [latitude] and [longitude].
 */
class GPSTracker : LocationListener {
    var isGpsEnabled = false
    var isNetworkEnabled = false
    var isTracking = false
    var locationManager: LocationManager? = null
    var permission: GPSRelatedPermission? = null
    var location: Location? = null
    var latitude = 0.0
    var longitude = 0.0

    /**
     * With the location permission held, listens on each enabled provider and takes its last
     * known fix; without it nothing is tracked.
     */
    @SuppressLint("MissingPermission")
    fun updateLocation() {
        val manager = locationManager ?: return
        if (permission?.hasLocationPermission() != true) return
        isTracking = true
        val providers = listOfNotNull(
            LocationManager.NETWORK_PROVIDER.takeIf { isNetworkEnabled },
            LocationManager.GPS_PROVIDER.takeIf { isGpsEnabled }
        )
        for (provider in providers) {
            manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
            manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
        }
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        latitude = location.latitude
        longitude = location.longitude
    }

    companion object {
        private const val MIN_TIME_MS = 60_000L
        private const val MIN_DISTANCE_M = 10f
    }
}
