package com.app.foodmandu.model.restaurant.storeCategory

import com.google.gson.annotations.SerializedName

/**
 * A sub-category of a store category.
 */
data class SubcategoriesItem(
    @SerializedName("subCategoryId")
    var subCategoryId: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
