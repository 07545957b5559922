package com.app.foodmandu.model.deliveryDateTime

import com.google.gson.annotations.SerializedName

/**
 * A day an order can be scheduled for, with its delivery time slots.
 */
data class AvailableDate(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("timeSlots")
    var timeSlots: List<TimeSlot>? = null
)
