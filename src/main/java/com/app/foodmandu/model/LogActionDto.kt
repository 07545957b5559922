package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a logged tap.
 */
data class LogActionDto(
    @SerializedName("msgType")
    var msgType: String? = null,
    @SerializedName("msgText")
    var msgText: String? = null
)
