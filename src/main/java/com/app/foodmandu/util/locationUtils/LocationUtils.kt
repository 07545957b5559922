/*
 * Reverse-geocodes coordinates into a UserAddress and builds a default address at a fixed
 * coordinate. resolveAddress waits on the asynchronous listener on newer Android versions and
 * calls the blocking lookup on older ones. createDefaultAddress calls it, then sets the title and
 * type, and uses the saved address line when there is one.
 */
package com.app.foodmandu.util.locationUtils

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build

import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.LocationPreference

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch

object LocationUtils {

    fun resolveAddress(
        lat: Double,
        lng: Double,
        location: Location?,
        context: BaseMvpActivity<*, *>
    ): UserAddress? {
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val userAddress = UserAddress()

            val addresses = ArrayList<Address>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Results arrive through the listener
                val latch = CountDownLatch(1)
                geocoder.getFromLocation(
                    lat,
                    lng, 1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(result: MutableList<Address>) {
                            addresses.addAll(result)
                            latch.countDown()
                        }

                        // An error also counts down, so the list stays empty and the method
                        // returns an address with no fields filled.
                        override fun onError(errorMessage: String?) {
                            latch.countDown()
                        }
                    }
                )
                // Blocks the calling thread with no timeout until either callback fires.
                latch.await()
            } else {
                addresses.clear()
                addresses.addAll(geocoder.getFromLocation(lat, lng, 1) ?: emptyList())
            }

            if (addresses.isNotEmpty()) {
                val returnedAddress: Address = addresses[0]
                userAddress.address1 = returnedAddress.getAddressLine(0)
                // The coordinates come from location, not from lat and lng, and a null location
                // stores "0.0" for both.
                userAddress.locationLat = location?.latitude?.toString() ?: "0.0"
                userAddress.locationLng = location?.longitude?.toString() ?: "0.0"
            }
            // Returned even when no address was found, so null only means an exception was thrown.
            return userAddress
        } catch (ex: Throwable) {
            ex.message
            return null
        }
    }

    fun createDefaultAddress(activity: PreferredLocationActivity): UserAddress? {
        val jbLat = "27.707823".toDouble()
        val jbLng = "85.315407".toDouble()
        val savedAddress = (LocationPreference.userAddress)
        val address =
            resolveAddress(jbLat, jbLng, Location("").apply {
                latitude = "27.707823".toDouble()
                longitude = "85.315407".toDouble()
            }, activity)?.apply {
                addressTitle = activity.getString(R.string.default_address)
            }
        val userAddress = address?.apply { addressType = 1 }
        if (savedAddress != null) {
            // A saved address line replaces the geocoded one, while the title and type stay as set
            // above.
            userAddress?.address1 = savedAddress.address1
        }
        return userAddress
    }

}
