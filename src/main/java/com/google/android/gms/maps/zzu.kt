/*
 * Handles camera moves by copying the camera target into the listener's fragment as its latitude
 * and longitude and measuring the distance from there to the fragment's user location. At 100
 * metres or more the city button is shown, and an animated move also deselects every city and
 * refreshes the spinner. A shorter distance hides the button.
 */
package com.google.android.gms.maps

import android.location.Location
import android.view.View
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapCameraListener
import com.google.android.gms.maps.internal.zzm
import com.google.android.gms.maps.model.CameraPosition

internal class zzu(private val cameraListener: DirectionMapCameraListener) : zzm(
    "com.google.android.gms.maps.internal.IOnCameraChangeListener"
) {
    override fun k4(cameraPosition: CameraPosition) {
        cameraListener.fragment.apply {
            latitude = cameraPosition.target.latitude
            longitude = cameraPosition.target.longitude

            val result = FloatArray(1)
            // Without a user location the distance is measured to the point 0.0, 0.0, and the
            // result in metres lands in result[0].
            Location.distanceBetween(
                latitude,
                longitude,
                userLocation?.latitude ?: 0.0,
                userLocation?.longitude ?: 0.0,
                result
            )
            if (result[0] >= 100f) {
                binding?.cityBtn?.visibility = View.VISIBLE
                if (cameraListener.animated) {
                    // Clearing every selected city lets the spinner show no choice once the map
                    // leaves the user's area.
                    cityList?.forEach {
                        if (it.isSelected == true) {
                            it.isSelected = false
                        }
                    }

                    binding?.spinner?.adapter?.notifyDataSetChanged()
                }
            } else binding?.cityBtn?.visibility = View.GONE
        }
    }
}
