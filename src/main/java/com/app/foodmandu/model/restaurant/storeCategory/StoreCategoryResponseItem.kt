package com.app.foodmandu.model.restaurant.storeCategory

import com.google.gson.annotations.SerializedName

/**
 * A product category of a store with its sub-categories.
 */
data class StoreCategoryResponseItem(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("subcategories")
    var subcategories: List<SubcategoriesItem>? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null
)
