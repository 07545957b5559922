/*
 * Reads the same OrderResult key into a non-null list of OrderResult entries.
 */
package com.app.foodmandu.model.response.orderHistory.newTest

import com.google.gson.annotations.SerializedName

data class OrderHistoryResponseTest(
    @SerializedName("OrderResult")
    val orderResult: List<OrderResult>
)
