package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/**
 * A sub-category section of a store category: "banner" or "subCategory" with its products.
 */
data class SubCategoriesItem(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("subCategoryId")
    val subCategoryId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("subCategoryDesc")
    val subCategoryDesc: String? = null,
    @SerializedName("products")
    val products: List<StoreProductsItem>? = null
)
