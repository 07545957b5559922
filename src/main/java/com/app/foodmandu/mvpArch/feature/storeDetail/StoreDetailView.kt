/*
 * Declares what the store-detail screen must provide to its presenter beyond BaseView.
 * StoreDetailViewAction and VendorTimingViewAction cast their Mosby view to this type before
 * calling it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse

interface StoreDetailView : BaseView {
    fun showStoreConfig(response: StoreConfig)
    fun showFilterOptions(response: FilterOptionResponse)
    fun showCategories(categoryList: List<StoreCategoryResponseItem>)
    fun showSubCategories(subCategoryList: List<VendorTimingDto?>)
    fun proceedToCart()
}
