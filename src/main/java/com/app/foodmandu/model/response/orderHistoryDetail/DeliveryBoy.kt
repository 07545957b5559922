/*
 * Gson reads a rider record here: id, name, image, details and a phone list, plus the
 * callRiderAvailable and trackRiderAvailable flags.
 */
package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

/**
 * The id is a String here, while CancelOption and BookmarkItem use Int ids.
 */
data class DeliveryBoy(
    @SerializedName("callRiderAvailable")
    val callRiderAvailable: Boolean,
    @SerializedName("details")
    val details: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: List<String>,
    @SerializedName("trackRiderAvailable")
    val trackRiderAvailable: Boolean
)
