package com.app.foodmandu.model.deliveryDateTime

import com.google.gson.annotations.SerializedName

/**
 * A time an order can be scheduled for.
 */
data class TimeSlot(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("available")
    var available: Boolean? = null
)
