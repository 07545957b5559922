package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/**
 * One promotion banner text of a store.
 */
data class PromoTextDto(
    @SerializedName("promoTitle")
    var promoTitle: String? = null,
    @SerializedName("promo")
    var promo: String? = null
)
