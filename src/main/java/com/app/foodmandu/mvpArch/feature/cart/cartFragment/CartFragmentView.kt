/*
 * Callbacks the cart presenter uses to drive the cart fragment: item removal, favourite results,
 * totals, item list refreshes, product details for editing, progress and messages, and the empty
 * and load-failed states.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto

interface CartFragmentView : BaseView {
    fun onCartItemRemoved(foodId: Int?)
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?)
    fun showShoppingCartTotal(orderTotalMain: ShoppingCartTotalMain)
    fun updateCartItems(status: Int?, items: List<*>?)
    fun showErrorMessage(message: String?)
    fun reloadFoodList()
    fun showProgress()
    fun showSuccessMessage(message: String?)
    fun showFoodItems(foodItemsDto: FoodItemsDto?)
    fun showEmptyCart()
    fun showCartLoadFailed()

}
