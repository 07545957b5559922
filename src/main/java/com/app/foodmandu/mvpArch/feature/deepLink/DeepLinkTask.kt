package com.app.foodmandu.mvpArch.feature.deepLink

import android.location.Location
import com.app.foodmandu.util.FusedLocationUtil
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.AccessToken

/**
 * Runs a task for [DeepLinkActivity].
 *
 * @param mode 0 for the Facebook login, any other value for the last known location.
 */
class DeepLinkTask(private val activity: DeepLinkActivity, val mode: Int) : Runnable {

    /**
     * Mode 0 signs in with Facebook; every other mode looks up a location.
     */
    override fun run() {
        when (mode) {
            /** FB login. */
            0 -> {
                /** Signin with the Facebook token. */
                val token = AccessToken.getCurrentAccessToken()?.token
                // With no Facebook token, reports a failed login with no data and returns before
                // anything is saved.
                if (token == null) {
                    activity.onLoginResult(false, null)
                    return
                }
                Prefs.putString("pref_social_token", token)
                activity.loginWithSocial(Util.getLoginToken())
            }
            /** Get current location. */
            else -> {
                /*
                 * Find the most accurate last known location.
                 */
                var bestLocation: Location? = null
                val providers = activity.locationManager?.getProviders(true)
                // Without location permission or any enabled provider, the loop is skipped and the
                // fused request below is used.
                if (PermissionUtil.hasLocationPermission(activity) && providers != null) {
                    for (provider in providers) {
                        val lastKnownLocation = activity.locationManager
                                ?.getLastKnownLocation(provider)

                        if (lastKnownLocation == null) {
                            continue
                        }
                        // A smaller accuracy value is a smaller error radius, so a 25 m fix
                        // replaces a 60 m one. The first non-null fix is always taken.
                        if (bestLocation == null || lastKnownLocation.accuracy < bestLocation.accuracy) {
                            bestLocation = lastKnownLocation
                        }
                    }
                }

                /**
                 * Check best location is found or not.
                 * If not found, request the location from [FusedLocationUtil].
                 */
                if (bestLocation != null) {
                    activity.onLocationReceived(bestLocation)
                } else {
                    // Reached only when no provider returned a cached fix.
                    FusedLocationUtil.requestCurrentLocation(activity,
                            DeepLinkServerTasks.LastLocationListener(activity))
                    FusedLocationUtil.requestCurrentLocation(activity,
                            DeepLinkServerTasks.FallbackLocationListener(activity))
                }
            }
        }
    }
}
