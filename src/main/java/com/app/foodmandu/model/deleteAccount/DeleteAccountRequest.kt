package com.app.foodmandu.model.deleteAccount

import com.google.gson.annotations.SerializedName

/**
 * The body of a delete-account request.
 */
data class DeleteAccountRequest(
    @SerializedName("hasConfirmed")
    var hasConfirmed: Boolean? = null,
    @SerializedName("reasonType")
    var reasonType: String? = null,
    @SerializedName("reason")
    var reason: String? = null
)
