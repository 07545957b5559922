package com.app.foodmandu.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

/**
 * A note shown before deleting the account.
 */
data class InfoList(
    @SerializedName("info")
    var info: String? = null
)
