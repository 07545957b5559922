package com.app.foodmandu.testing

import android.app.Activity
import android.content.Context
import com.google.ar.core.ArCoreApk
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's part: a device that supports AR with the AR services installed, as ArCoreApk's implementation finds it. */
@Implements(className = "com.google.ar.core.l")
class ArCoreHost {
    @Implementation
    fun checkAvailability(context: Context): ArCoreApk.Availability = ArCoreApk.Availability.SUPPORTED_INSTALLED

    @Implementation
    fun requestInstall(activity: Activity, userRequestedInstall: Boolean): ArCoreApk.InstallStatus = ArCoreApk.InstallStatus.INSTALLED
}
