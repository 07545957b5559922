package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

/**
 * One step of an order's status timeline.
 */
data class StatusList(
    @SerializedName("statusTitle")
    var statusTitle: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("activeImgUrl")
    var activeImgUrl: String? = null,
    @SerializedName("inactiveImgUrl")
    var inactiveImgUrl: String? = null
)
