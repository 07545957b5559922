package com.app.foodmandu.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

/**
 * A reason the user can give for deleting the account.
 */
data class ReasonListItem(
    @SerializedName("reasonCode")
    var reasonCode: String? = null,
    @SerializedName("reason")
    var reason: String? = null
)
