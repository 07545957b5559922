/*
 * Replaces the shared list's contents with each geocoder result, so only the latest lookup is
 * kept.
 */
package app.location.geocode

import android.location.Address
import android.location.Geocoder

class GeocodeAddressCollector(private val addresses: ArrayList<Address>) : Geocoder.GeocodeListener {

    override fun onGeocode(address: List<Address>) {
        addresses.clear()
        addresses.addAll(address)
    }
}
