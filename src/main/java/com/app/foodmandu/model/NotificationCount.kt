package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * Unread inbox messages per tab.
 */
data class NotificationCount(
    @SerializedName("all")
    var all: Int? = null,
    @SerializedName("general")
    var general: Int? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("offer")
    var offer: Int? = null
)
