package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a sign-up request.
 */
data class Signup(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("confirmPassword")
    var confirmPassword: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("platform")
    var platform: String? = null
)
