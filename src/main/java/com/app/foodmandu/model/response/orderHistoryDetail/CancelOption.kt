/*
 * One cancel option read from JSON as an integer id and a title.
 */
package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

data class CancelOption(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
