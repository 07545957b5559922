package com.app.foodmandu.model

import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink
import com.app.foodmandu.model.checkoutResponse.StoreRating
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A placed order as the order-success dialog shows it.
 */
data class CheckoutData(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("orderNumber")
    var orderNumber: String? = null,
    @SerializedName("msgText")
    var msgText: String? = null,
    @SerializedName("msgText1")
    var msgText1: String? = null,
    @SerializedName("isEventAvailable")
    var isEventAvailable: Boolean? = null,
    @SerializedName("eventImageUrl")
    var eventImageUrl: String? = null,
    @SerializedName("recommendationDataList")
    var recommendationDataList: List<RecommendationLink>? = null,
    @SerializedName("storeRating")
    var storeRating: StoreRating? = null
) : Serializable
