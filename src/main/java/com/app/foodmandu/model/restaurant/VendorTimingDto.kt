package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/**
 * A vendor's opening hours for one day; dayOfWeek counts as Calendar does (Sunday is 1).
 */
data class VendorTimingDto(
    @SerializedName("day")
    var day: String? = null,
    @SerializedName("dayOfWeek")
    var dayOfWeek: Int? = null,
    @SerializedName("openingTime")
    var openingTime: String? = null,
    @SerializedName("closingTime")
    var closingTime: String? = null,
    @SerializedName("isVendorClosed")
    var isVendorClosed: Boolean? = null
)
