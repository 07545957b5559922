package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/**
 * One menu category of a restaurant with its products, as the menu API sends it.
 */
data class FoodMenuDto(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("categoryDesc")
    var categoryDesc: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("totalItems")
    var totalItems: Int? = null,
    @SerializedName("hidden")
    var hidden: Boolean? = null,
    @SerializedName("gridViewAvailable")
    var gridViewAvailable: Boolean? = null,
    @SerializedName("defaultView")
    var defaultView: String? = null,
    @SerializedName("items")
    var items: List<FoodItemsDto>? = null
)
