package com.app.foodmandu.model.request

import com.google.gson.annotations.SerializedName

/**
 * A tap to log: where it came from (push, inbox, home...) and what it opened.
 */
data class LogAction(
    @SerializedName("actionFrom")
    var actionFrom: String,
    @SerializedName("actionFromId")
    var actionFromId: Long? = null,
    @SerializedName("actionTo")
    var actionTo: String? = null,
    @SerializedName("actionToId")
    var actionToId: Long? = null
)
