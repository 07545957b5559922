/*
 * Declares what the store detail fragment screen must accept: categories, products, vendor
 * details, filter options, store config, and a request to go to the cart. It inherits the shared
 * BaseView contract.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse

interface StoreDetailFragmentView: BaseView {
    /**
     * Receives the vendor timings.
     */
    fun showCategories(categories: List<VendorTimingDto>)
    fun showProducts(storeProductResponse: List<StoreCategoryResponseItem>)
    fun proceedToCart()
    /**
     * Implementations must handle a null vendor detail.
     */
    fun showVendorDetail(vendorDetailResponse: VendorDetailDto?)
    fun showFilterOptions(status: FilterOptionResponse)
    fun showStoreConfig(storeConfig: StoreConfig)
}
