package com.app.foodmandu.model.forgotPaswordRequest

import com.google.gson.annotations.SerializedName

/**
 * The body of a reset-password request.
 */
data class ForgotPasswordRequest(
    @SerializedName("email")
    var email: String? = null
)
