package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse

/**
 * Callbacks the store detail fragment receives.
 */
interface StoreDetailFragmentView: BaseView {
    /**
     * Lists are untyped, so implementers must cast the elements.
     */
    fun showCategories(categories: List<*>)
    /**
     * Products may be null.
     */
    fun showProducts(storeProductResponse: List<*>?)
    fun hideProgress6()
    fun showVendorDetail(vendorDetailResponse: VendorDetailDto)
    fun showFilterOptions(status: FilterOptionResponse)
    fun showStoreConfig(storeConfig: StoreConfig)
}
