package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/**
 * A plain answer carrying a message.
 */
data class GeneralSuccessMessageResponse(
    @SerializedName("message")
    var message: String? = null
)
