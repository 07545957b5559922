/*
 * Stand-in for the Places SDK's Place (see api/Places.kt): a found place's name, address line and
 * coordinates.
 */
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val name: String?, val address: String?, val latLng: LatLng?) {

    /** The details a search may be asked for. */
    enum class Field { ID, NAME, LAT_LNG }
}
