package com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest

import com.google.gson.annotations.SerializedName

/**
 * A product name suggested while typing a store search.
 */
data class StoreAutoSuggestItem(
    @SerializedName("productId")
    var productId: Int? = null,
    @SerializedName("productName")
    var productName: String? = null
)
