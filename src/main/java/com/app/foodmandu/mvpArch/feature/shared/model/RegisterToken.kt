package com.app.foodmandu.mvpArch.feature.shared.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a push-token registration.
 */
data class RegisterToken(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("platform")
    var platform: String? = null
)
