/*
 * Reads the last known location from the fused location provider and hands it to a
 * FusedLocationListener. Without location permission, it requests fine and coarse location on the
 * activity held by GPSRelatedPermission and reports null at once, so callers must treat null as no
 * fix yet. A null Context returns without calling the listener.
 */
package com.app.foodmandu.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.core.app.ActivityCompat
import com.app.foodmandu.feature.permission.GPSRelatedPermission
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

object FusedLocationUtil {
    fun requestCurrentLocation(context: Context?, listener: FusedLocationListener) {
        val permission = GPSRelatedPermission.getInstance(context)
        if (context != null) {
            val mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            if (!PermissionUtil.hasLocationPermission(context)) {
                // The activity from GPSRelatedPermission is force-unwrapped, so one must be set
                // before this runs; request code 1 tags the permission result.
                ActivityCompat.requestPermissions(        /* Activity activity: */ permission.activity!!,
                                             /* String[] permission: */ arrayOf<String>(
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                            ),
                                             /* int requestCode: */ 1
                )
                listener.onLocationReceived(null)
                return
            }
            val mLocationRequest: LocationRequest = LocationRequest.create()
            //Set Update interval
            mLocationRequest.setInterval(40000L)
            //Set Fastest Interval 
            mLocationRequest.setFastestInterval(3000L)
            //Set Priority Accuracy 
            mLocationRequest.setPriority(/* int priority: */ LocationRequest.PRIORITY_HIGH_ACCURACY)
            // The context must be an Activity for this cast. The activity-scoped listener is
            // dropped when that activity stops, and lastLocation itself can deliver null.
            mFusedLocationProviderClient.lastLocation.addOnSuccessListener(context as Activity) { location ->
                listener.onLocationReceived(location)
            }
        }
    }

    interface FusedLocationListener {
        fun onLocationReceived(location: Location?)
    }
}
