/*
 * Declares the callbacks that this package's success and error handlers invoke on the view: list,
 * cart and favourite results arrive through the show methods, and failures through showToast,
 * showErrorMessage or showFavouriteFailure.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/**
 * Every error handler in this package except ChangeCartItemError hides loading through
 * hideLoading.
 */
interface StoreMenuFavouriteView : BaseView {

    fun showFavouriteItems(t: List<StoreProductsItem>?)
    fun showErrorMessage(errorMessage: String?)
    fun setCartProductId(productId: Int?)
    fun showCartItems(t: List<ShoppingCart>)
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?)
    fun showFavouriteFailure()
    fun showCartDetail(t: FoodItemsDto?)

    /**
     * Redeclared here without a body, so showLoading is abstract and every implementer must
     * provide it.
     */
    override fun showLoading()
}
