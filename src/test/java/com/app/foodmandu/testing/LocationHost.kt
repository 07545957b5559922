package com.app.foodmandu.testing

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part: the device's Play services location, whose fused provider answers the last
 * location with the device's own fix (the platform's last known GPS location).
 */
@Implements(LocationServices::class)
class LocationHost {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(activity)

        private fun client(context: Context) = MapsHost.module(FusedLocationProviderClient::class.java) { method, _ ->
            if (method != "getLastLocation") null
            else Tasks.forResult(context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
        }
    }
}
