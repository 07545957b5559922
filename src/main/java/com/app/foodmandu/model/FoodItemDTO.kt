package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A food found by a search.
 */
data class FoodItemDTO(
    @SerializedName("productId")
    var productId: Long? = null,
    @SerializedName("categoryId")
    var categoryId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: Double? = null
)
