package com.app.foodmandu.model

/**
 * One day of a vendor's opening hours as the detail screens list it.
 */
data class TimeTable(
    val day: String?,
    val dayOfWeek: Int,
    val openingTime: String?,
    val closingTime: String?,
    val isToday: Boolean,
    val isVendorClosed: Boolean
)
