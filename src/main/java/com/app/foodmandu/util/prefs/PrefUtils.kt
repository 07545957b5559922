package com.app.foodmandu.util.prefs

import android.location.Location
import com.app.foodmandu.util.LocationPreference

object PrefUtils {
    fun getCurrentLocation(): Location {
        val location = Location("")
        location.latitude = Prefs.getString("PREF_CUR_LOC_LAT", "0").toDouble()
        location.longitude = Prefs.getString("PREF_CUR_LOC_LNG", "0").toDouble()
        // Fall back to the coordinates held by LocationPreference when the stored ones are unusable
        if (location.latitude < 1 || location.longitude < 1) {
            // The fallback is taken only when both LocationPreference values exceed 1; otherwise
            // the stored coordinates, even zeros, are returned. For example, with stored 0.0,0.0
            // and a preference of 27.7,85.3, the result is 27.7,85.3.
            if (LocationPreference.current_lat.toDouble() > 1) {
                if (LocationPreference.current_lon.toDouble() > 1) {
                    location.latitude = LocationPreference.current_lat.toDouble()
                    location.longitude = LocationPreference.current_lon.toDouble()
                }
            }
        }
        return location
    }

    @JvmStatic
    val deviceModel: String
        get() = Prefs.getString("PREF_DEVICE_MODEL", "")

    @JvmStatic
    val expiryDateAndTime: String
        get() = Prefs.getString("EXPIRY_DATE_AND_TIME", "")

    @JvmStatic
    val deviceId: String
        get() = Prefs.getString("PREF_DEVICE_ID", "")

    // The stored current location becomes the past location before the new one is saved
    fun saveLocation(location: Location?) {
        var lat: String
        var lng: String
        val pastLoc = Location("")
        // The past point must be read before the current keys are overwritten further down, or it
        // would equal the new point.
        if (Prefs.getString("PREF_CUR_LOC_LAT", "0") != null) {
            pastLoc.latitude = Prefs.getString("PREF_CUR_LOC_LAT", "0").toDouble()
        } else {
            pastLoc.latitude = 0.0
        }
        if (Prefs.getString("PREF_CUR_LOC_LNG", "0") != null) {
            pastLoc.longitude = Prefs.getString("PREF_CUR_LOC_LNG", "0").toDouble()
        } else {
            pastLoc.longitude = 0.0
        }
        // Values are written back with Double.toString, so a missing value stored as "0" comes
        // back as "0.0".
        pastLoc.latitude.toString().also { pastLat -> lat = pastLat }
        pastLoc.longitude.toString().also { pastLng -> lng = pastLng }
        if (lat != null) {
            Prefs.putString("PREF_PAST_LOC_LAT", lat)
        } // if lat is null, pref will not be refreshed.
        if (lng != null) {
            Prefs.putString("PREF_PAST_LOC_LNG", lng)
        }
        // With a null location the past keys are still refreshed, so past and current end up
        // holding the same point.
        if (location != null) {
            Prefs.putString("PREF_CUR_LOC_LAT", location.latitude.toString())
            Prefs.putString("PREF_CUR_LOC_LNG", location.longitude.toString())
        }
    }

    fun setFromInbox(value: Boolean) {
        Prefs.putBoolean("FROM_INBOX", value)
    }
}
