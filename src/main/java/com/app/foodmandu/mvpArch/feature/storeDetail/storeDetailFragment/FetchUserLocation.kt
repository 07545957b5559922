/*
 * Copies the coordinates of a location result onto the store detail fragment, then reports
 * completion to the given finish listener.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.location.Location
import com.app.foodmandu.model.listener.FinishListener

internal class FetchUserLocation(
    private val fragment: StoreDetailRevampFragment, private val listener: FinishListener
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location leaves the fragment's earlier latitude and longitude unchanged.
        location?.let {
            fragment.latitude = it.latitude
            fragment.longitude = it.longitude
        }
        // Runs whether or not a location arrived, so the listener is never left waiting on a
        // missing fix.
        listener.onFinish()
    }
}
