/*
 * Gson maps the JSON keys Action and OrderId onto these two mutable, nullable fields.
 */
package com.app.foodmandu.model.response.orderHistory

import com.google.gson.annotations.SerializedName

data class BookmarkItem(
    @SerializedName("Action")
    var action: String? = null,
    @SerializedName("OrderId")
    var orderId: Int? = null
)
