package com.app.foodmandu.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Whether the app holds the permissions its screens need, and the way to the app's settings
 * when the user has refused one for good.
 */
object PermissionUtil {

    /** True when fine or coarse location is granted; false without a context. */
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean =
        context != null && (granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(context, Manifest.permission.ACCESS_COARSE_LOCATION))

    @JvmStatic
    fun isLocationPermissionGranted(context: Context?): Boolean = hasLocationPermission(context)

    @JvmStatic
    fun hasCallPermission(context: Context?): Boolean =
        context != null && granted(context, Manifest.permission.CALL_PHONE)

    /** Opens this app's page of the system settings, where permissions can be granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** A permission refused for good can only be granted in the settings, so they are opened. */
    @JvmStatic
    fun handlePermissionDenied(activity: Activity) = openAppSettings(activity)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
