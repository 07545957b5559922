/*
 * Declares the display callbacks that a revamp store detail screen implements on top of BaseView.
 * They cover loaded store data, progress, empty and refresh states, scroll navigation, messages,
 * store config and favourite toggling. Several data arguments are nullable, so implementations
 * must handle a missing response or id.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.VendorDetailV2Dto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

interface StoreDetailRevampFragmentView : BaseView {
    fun showVendorDetail(vendorDetail: VendorDetailV2Dto?)
    fun showStoreProducts(response: StoreProductResponse?)
    fun showFilterOptions(filterOptions: FilterOptionResponse?)
    fun showCategories(categories: List<StoreCategoryResponseItem>)
    /**
     * The products list has no fixed element type, so implementations must check each element's
     * type before using it.
     */
    fun showCategoryProducts(categoryId: Int?, products: List<*>)

    fun hideProgress7()

    fun showEmptyState()

    fun showRefreshing()

    fun scrollToNavigation(scrollNavigation: StoreScrollNavigationEnum)

    fun showMessage(message: String?)

    fun setStoreConfig(storeConfig: StoreConfig)
    fun updateFoodItemFavourite(foodItem: FoodItemsDto?, isFavourite: Boolean)

    /**
     * The requested favourite state is passed back with the response, so the view knows which way
     * the toggle went.
     */
    fun makeFoodFavouriteUnFavouriteSuccess(
        response: GeneralSuccessResponse?,
        isFavourite: Boolean
    )

    fun showCategorySelected(categoryId: Int?)

    fun onRefreshComplete()

    fun onFavouriteStateChanged()
}
