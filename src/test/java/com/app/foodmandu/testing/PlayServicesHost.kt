package com.app.foodmandu.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's part: a device with Google Play services installed and current, as GoogleApiAvailability finds it. */
@Implements(GoogleApiAvailability::class)
class PlayServicesHost {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
