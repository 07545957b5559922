package com.app.foodmandu.model.restaurant.storeProduct.filterOption

import com.google.gson.annotations.SerializedName

/**
 * One sorting option of a store's filter; shortCode is what the product API takes.
 */
data class SortingOptionsItem(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("shortCode")
    var shortCode: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)
