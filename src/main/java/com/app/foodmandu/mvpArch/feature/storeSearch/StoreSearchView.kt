/*
 * Declares the screen callbacks that the success and error handlers drive.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem

interface StoreSearchView : BaseView {

    fun showCartItems(cartItems: List<ShoppingCart>)

    fun onCartItemChanged()

    fun showError(error: String?)

    /**
     * Suggestions may be null, because the success handler passes the response through unchanged.
     */
    fun showAutoSuggestions(autoSuggestItems: List<StoreAutoSuggestItem>?)

    /**
     * Takes a non-null list; a null search response arrives here as an empty list.
     */
    fun showSearchResults(products: List<StoreProductsItem>)

    /**
     * Most handlers, on success or failure, call this first and only then show the outcome.
     */
    fun hideSearchProgress()

    fun showEmptyState()

    fun showDeleteError()

    fun showFavouriteError()

    fun makeFoodFavouriteUnFavouriteSuccess(generalSuccessResponse: GeneralSuccessResponse?)

    fun showCartDetail(foodItemsDto: FoodItemsDto?)
}
