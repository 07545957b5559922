package com.app.foodmandu.model.restaurant.storeProduct.filterOption

import com.google.gson.annotations.SerializedName

/**
 * One brand of a store's filter.
 */
data class BrandListItem(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)
