package com.app.foodmandu.model.response.reOrder

import com.google.gson.annotations.SerializedName

/**
 * The cart a reorder filled.
 */
data class ReorderResponse(
    @SerializedName("cartId")
    var cartId: Int? = null,
    @SerializedName("vendorId")
    var vendorId: Int? = null
)
