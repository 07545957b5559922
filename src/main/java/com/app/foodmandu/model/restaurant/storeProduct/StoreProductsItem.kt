package com.app.foodmandu.model.restaurant.storeProduct

import com.google.gson.annotations.SerializedName

/**
 * A row of a store's product grid: a product, or a section header (type "subCategory" or
 * "banner") that holds its products.
 */
data class StoreProductsItem(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("productId")
    var productId: Int? = null,
    @SerializedName("menuId")
    var menuId: Int? = null,
    @SerializedName("menu")
    var menu: List<Int>? = null,
    @SerializedName("position")
    var position: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("productDesc")
    var productDesc: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("oldPrice")
    var oldPrice: Double? = null,
    @SerializedName("discountPercentLabel")
    var discountPercentLabel: String? = null,
    @SerializedName("isFavouriteProduct")
    var isFavouriteProduct: Boolean? = null,
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("quantityInfo")
    var quantityInfo: String? = null,
    @SerializedName("maxCartQuantity")
    var maxCartQuantity: Int? = null,
    @SerializedName("minCartQuantity")
    var minCartQuantity: Int? = null,
    @SerializedName("keyword")
    var keyword: String? = null,
    @SerializedName("unitInfo")
    var unitInfo: String? = null,
    @SerializedName("productImage")
    var productImage: String? = null,
    @SerializedName("productGridImage")
    var productGridImage: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("subCategoryId")
    var subCategoryId: Int? = null,
    @SerializedName("subCategoryName")
    var subCategoryName: String? = null,
    @SerializedName("subCategoryDesc")
    var subCategoryDesc: String? = null,
    @SerializedName("products")
    var products: List<StoreProductsItem>? = null,
    @SerializedName("brandList")
    var brandList: List<StoreProductsItem>? = null
)
