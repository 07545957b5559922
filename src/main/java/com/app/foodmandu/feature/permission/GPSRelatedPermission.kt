package com.app.foodmandu.feature.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.app.foodmandu.util.PermissionUtil

/**
 * The location permission of the screen that asks for it: [activity] is the activity behind the
 * context it was got for (null when the context belongs to none).
 */
class GPSRelatedPermission private constructor(val context: Context?) {

    val activity: Activity?
        get() {
            var c = context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as? Activity
        }

    fun hasLocationPermission(): Boolean = context != null && PermissionUtil.hasLocationPermission(context)

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): GPSRelatedPermission = GPSRelatedPermission(context)
    }
}
