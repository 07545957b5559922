package com.app.foodmandu.model.checkoutResponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The prompt to rate a store after an order.
 */
data class StoreRating(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("buttonTitle")
    var buttonTitle: String? = null
) : Serializable
