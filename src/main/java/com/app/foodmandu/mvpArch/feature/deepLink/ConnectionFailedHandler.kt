/*
 * Implements the Google API connection-failure callback; the constructor's mode picks one of two
 * branches, and neither branch reads the ConnectionResult.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

/** Ignores Google API client connection failures. */
class ConnectionFailedHandler(val mode: Int) : GoogleApiClient.OnConnectionFailedListener {

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
