package com.app.foodmandu.model.response.orderHistoryDetail

import com.google.gson.annotations.SerializedName

/**
 * Where an order stands: its status, the rider and, while it is under way, the status timeline
 * (statusList is absent for a cancelled order).
 */
data class OrderStatusMain @JvmOverloads constructor(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("cancellationReasonId")
    val cancellationReasonId: Long? = null,
    @SerializedName("CancellationReason")
    val cancellationReason: String? = null,
    @SerializedName("statusImage")
    val statusImage: String? = null,
    @SerializedName("deliveryBoy")
    val deliveryBoy: DeliveryBoy? = null,
    @SerializedName("statusList")
    val statusList: ArrayList<StatusList>? = null
)
