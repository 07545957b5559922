package com.app.foodmandu.model.event

import java.io.Serializable

/**
 * A place the user picked: its address text and coordinates.
 */
data class UserLocationData(
    var userAddress: String?,
    var latitude: Double,
    var longitude: Double
) : Serializable
