package com.app.foodmandu.model.response.orderHistoryFilter

import com.google.gson.annotations.SerializedName

/**
 * A vendor the user has ordered from.
 */
data class OrderFilterList(
    @SerializedName("vendorId")
    var vendorId: String? = null,
    @SerializedName("vendorName")
    var vendorName: String? = null,
    @SerializedName("address")
    var address: String? = null
)
