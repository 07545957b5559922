package com.app.foodmandu.mvpArch.feature.splashScreen

import android.location.Location
import com.app.foodmandu.util.FusedLocationUtil
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.prefs.PrefUtils

/** Keeps the device's last fix that the splash screen asked for. A null fix changes nothing. */
class LastLocationListener(private val activity: SplashScreenActivity) : FusedLocationUtil.FusedLocationListener {
    override fun onLocationReceived(location: Location?) {
        if (location == null) return
        LocationPreference.setCurrentLocation(location)
        PrefUtils.saveLocation(location)
    }
}
