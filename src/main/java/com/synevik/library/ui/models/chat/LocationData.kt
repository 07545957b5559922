/*
 * Holds a user's optional country code, country and city.
 */
package com.synevik.library.ui.models.chat

class LocationData(
    val code: String?,
    val country: String?,
    val city: String?,
)
