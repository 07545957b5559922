/*
 * Stand-in for the Places SDK (com.google.android.libraries.places) at the 3.x API the app calls;
 * only 6.x, which dropped that API, is served. Places here come from the platform Geocoder, so no
 * key is checked: initialisation only records that it happened.
 */
package com.google.android.libraries.places.api

import android.content.Context
import java.util.Locale

object Places {
    private var locale: Locale? = null

    @JvmStatic
    fun isInitialized(): Boolean = locale != null

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale) {
        this.locale = locale
    }
}
