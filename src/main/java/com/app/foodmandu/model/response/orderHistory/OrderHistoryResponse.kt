/*
 * Gson fills orderResult from the OrderResult key, and the list stays null when that key is
 * absent.
 */
package com.app.foodmandu.model.response.orderHistory

import com.app.foodmandu.model.OrderHistory
import com.google.gson.annotations.SerializedName

data class OrderHistoryResponse(
    @SerializedName("OrderResult")
    val orderResult: List<OrderHistory>? = null
)
