package com.app.foodmandu.testing

import android.location.Address
import android.location.Geocoder
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import kotlin.math.pow

/**
 * The host's part: the device's geocoding service, which finds the places a test puts in [places]
 * by (the start of) their name, and names a position by the nearest of them.
 */
@Implements(Geocoder::class)
class GeocoderHost {
    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    fun getFromLocationName(name: String, max: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(places.filterKeys { it.startsWith(name, true) }.values.take(max))
    }

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(places.values.sortedBy { (it.latitude - latitude).pow(2) + (it.longitude - longitude).pow(2) }.take(max))
    }

    companion object {
        val places = HashMap<String, Address>()

        @JvmStatic
        @Resetter
        fun reset() = places.clear()
    }
}
