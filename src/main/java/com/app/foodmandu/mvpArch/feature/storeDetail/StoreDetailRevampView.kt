/*
 * Declares what the revamped store-detail screen must provide to its presenter beyond BaseView.
 * That covers showing store data, product lists, categories and filters, scrolling to a section,
 * and reacting after cart, favourite and refresh operations. Most inputs are nullable, so
 * implementations must handle absent responses.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.VendorDetailV2Dto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

interface StoreDetailRevampView : BaseView {
    fun navigateToCart()
    fun showStoreConfig(response: StoreConfig)
    /**
     * The response may be null, unlike showStoreConfig's.
     */
    fun showStoreProducts(response: StoreProductResponse?)
    fun showFilteredProducts(it: StoreProductResponse?)
    fun scrollToSection(enum: StoreScrollNavigationEnum?)
    fun showVendorDetail(it: VendorDetailV2Dto?)
    /**
     * Both arguments may be null and cartData is an untyped list, so implementations must check
     * element types themselves.
     */
    fun updateCartItems(itemCount: Int?, cartData: List<*>?)
    fun onCartUpdated()
    fun updateFoodItem(responseFood: FoodItemsDto?, isDeleted: Boolean)
    fun onFoodRemoved(foodId: Int?)
    fun showMessage(msg: String?)
    fun onRefreshComplete()
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?, isFavourite: Boolean)

    fun hideLoading5()
    fun showCategories(categoryList: List<StoreCategoryResponseItem>)
    fun showFilterOptions(response: FilterOptionResponse?)
}
