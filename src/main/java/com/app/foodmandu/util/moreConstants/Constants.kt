/*
 * Process-wide mutable flags and a cached latitude and longitude that stay null until set.
 */
package com.app.foodmandu.util.moreConstants

object Constants {


    var enabled: Boolean = false
    var cachedLatitude: Double? = null
    var cachedLongitude: Double? = null
    var enabledByDefault: Boolean? = false

}
