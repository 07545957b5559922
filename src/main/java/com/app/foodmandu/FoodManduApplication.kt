/*
 * Sets up process-wide state at startup: the ActiveAndroid tables, device details copied into
 * Constants fields, and a static reference to the resumed activity. appContext and currentActivity
 * live in the companion, so any code can read them without a Context, but both are null before
 * onCreate runs, and currentActivity is also null between a pause and the next resume.
 */
package com.app.foodmandu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils

/**
 * The application: opens the local tables, records the device details sent with every request and
 * keeps track of the activity in front.
 */
class FoodManduApplication : Application(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        ActiveAndroid.initialize(this)
        registerActivityLifecycleCallbacks(this)

        Constants.deviceId = PrefUtils.deviceId
        // Only the model falls back to an empty string; the other Build values are copied as they
        // are.
        Constants.deviceModel = Build.MODEL ?: ""
        Constants.osVersion = Build.VERSION.RELEASE
        Constants.deviceBuildId = Build.ID
        Constants.deviceManufacturer = Build.MANUFACTURER
        Constants.deviceBrand = Build.BRAND
        Constants.deviceHost = Build.HOST
        Constants.deviceIncremental = Build.VERSION.INCREMENTAL
        Constants.deviceFingerprint = Build.FINGERPRINT
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check clears the field only if the paused activity is still the stored one,
        // so a newer resumed activity is never wiped.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        var appContext: Context? = null

        /** The resumed activity; null while none is. */
        @JvmField
        var currentActivity: Activity? = null
    }
}
