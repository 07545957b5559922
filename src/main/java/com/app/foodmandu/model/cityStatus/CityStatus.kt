package com.app.foodmandu.model.cityStatus

import com.google.gson.annotations.SerializedName

/**
 * Whether the service reaches a position, with the message to show when it does not.
 */
class CityStatus(
    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
