package com.app.foodmandu.mvpArch.feature.preferredLocation

/**
 * A row of the location list was chosen: [type] 1 is the current location, 0 a saved address.
 */
interface PreferenceChangeListener {
    fun onPreferenceChanged(position: Int, type: Int)
}
