/*
 * Holds one order id, read by Gson from the JSON key order_id.
 */
package com.app.foodmandu.mvpArch.feature.reOrder

import com.google.gson.annotations.SerializedName

data class ReOrderDataClass(
    @SerializedName("order_id")
    val orderId: Int
)
