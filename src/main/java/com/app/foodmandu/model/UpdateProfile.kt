package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an update-profile request.
 */
data class UpdateProfile(
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null
)
