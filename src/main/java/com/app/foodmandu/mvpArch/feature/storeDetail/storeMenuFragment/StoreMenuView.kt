/*
 * Screen callbacks used by the store menu's success and error handlers. The showToast and
 * hideProgress calls those handlers also make come from BaseView.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse

interface StoreMenuView : BaseView {

    fun notifyProductChanged(productId: Int?)
    fun showStoreProducts(t: StoreProductResponse?)
    fun hideLoading7()
    fun showEmptyMenu()
    fun showFavouriteError()
    fun makeFoodFavouriteUnFavouriteSuccess(t: GeneralSuccessResponse?)
    /**
     * Receives the deleted product's id together with the carts returned by the deletion.
     */
    fun showCartItems(productId: Int?, data: List<ShoppingCart?>)
    fun showCartDetail(t: FoodItemsDto?)
}
