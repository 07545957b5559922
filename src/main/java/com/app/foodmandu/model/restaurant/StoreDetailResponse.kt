package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.google.gson.annotations.SerializedName

/**
 * A store's detail page: vendor details, filter options and product categories.
 */
data class StoreDetailResponse(
    @SerializedName("vendorDetail")
    val vendorDetail: VendorDetailV2Dto?,
    @SerializedName("filterOptions")
    val filterOptions: FilterOptionResponse?,
    @SerializedName("categories")
    val categories: List<StoreCategoryResponseItem>?
)
