/*
 * Callbacks that the edit-cart presenter and EditCartViewAction invoke after main-thread delivery
 * when delete, cart-update and favourite requests finish, alongside BaseView's progress methods.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface EditShoppingCartDialogView : BaseView {
    fun showShoppingCart(shoppingCarts: List<ShoppingCart>)
    fun showDeleteError()
    fun onCartItemUpdated()
    fun makeFoodFavouriteUnFavouriteSuccess(generalSuccessResponse: GeneralSuccessResponse?)
    fun showFavouriteError()
    fun showErrorMessage(message:String?)
}
