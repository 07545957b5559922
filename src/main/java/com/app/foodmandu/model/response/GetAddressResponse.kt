package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/**
 * The address found at a map position.
 */
data class GetAddressResponse(
    @SerializedName("address")
    var address: String? = null
)
