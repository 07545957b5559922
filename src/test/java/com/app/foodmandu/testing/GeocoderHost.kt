package com.app.foodmandu.testing

import android.location.Address
import android.location.Geocoder
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/** The host's part: the device's geocoding service, which finds the places a test puts in [places] by their name. */
@Implements(Geocoder::class)
class GeocoderHost {
    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    fun getFromLocationName(name: String, max: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(places.filterKeys { name.equals(it, true) }.values.take(max))
    }

    companion object {
        val places = HashMap<String, Address>()

        @JvmStatic
        @Resetter
        fun reset() = places.clear()
    }
}
