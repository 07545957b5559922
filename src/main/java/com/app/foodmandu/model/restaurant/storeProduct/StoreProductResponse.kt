package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/**
 * The products of one store category, grouped by sub-category.
 */
data class StoreProductResponse(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("subCategories")
    var subCategories: List<SubCategoriesItem>? = null
)
