package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a cancel-order request: the order, the reason picked and the user's own text.
 */
data class CancelOrderRequest(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("cancelId")
    var cancelId: Int? = null,
    @SerializedName("other")
    var other: String? = null
)
