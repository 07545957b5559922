/*
 * Google Maps info-window adapter whose two callbacks both return null, so the map renders its
 * default info window for every marker.
 */
package com.app.foodmandu.mvpArch.feature.shared.helper

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class RiderOfflineInfoAdapter : GoogleMap.InfoWindowAdapter {
    lateinit var infoWindowView: View

    // Falls back to the default info window frame
    override fun getInfoWindow(marker: Marker): View? = null

    /**
     * Returning null here as well keeps the default contents.
     */
    override fun getInfoContents(marker: Marker): View? = null
}
