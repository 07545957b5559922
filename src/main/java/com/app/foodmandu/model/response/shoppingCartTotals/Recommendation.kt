package com.app.foodmandu.model.response.shoppingCartTotals

import com.google.gson.annotations.SerializedName

/**
 * Foods recommended with a cart.
 */
data class Recommendation(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("linkTitle")
    var linkTitle: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("foodList")
    var foodList: List<RecommendedFood>? = null
)
