package com.app.foodmandu.model.response

import com.app.foodmandu.model.event.UserLocationData
import com.google.gson.annotations.SerializedName

/**
 * A city the service covers, with its position [latitude, longitude].
 */
data class GetCityResponse(
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("location")
    var location: List<Float>? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean? = null
) {
    /** Marks the city selected when the picked place lies at its position. */
    fun updateSelection(place: UserLocationData) {
        isSelected = location?.let { it.size > 1 && it[0] == place.latitude?.toFloat() && it[1] == place.longitude?.toFloat() } ?: false
    }
}
