package com.app.foodmandu.model.changePassword

import com.google.gson.annotations.SerializedName

/**
 * The body of a change-password request.
 */
data class ChangePasswordRequest(
    @SerializedName("oldPassword")
    var oldPassword: String? = null,
    @SerializedName("newPassword")
    var newPassword: String? = null,
    @SerializedName("confirmPassword")
    var confirmPassword: String? = null
)
