/*
 * Drives the edit-cart dialog. Its interactor's repository serves both this presenter's delete
 * request and the EditCartViewAction requests, which use the presenter's createSingle token source
 * and disposables.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.util.extensions.observeOnMain

class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
    val interactor = EditShoppingCartDialogInteractor()

    fun deleteCartItem(actionType: String, ShoppingCartItemId: Int?, restaurantId: Int?, shoppingCartId: Int?) {


            // Nothing is sent when no view is attached. Otherwise the token from createSingle
            // feeds the delete call, and the carts it returns are handed to showShoppingCart, or
            // the view shows a delete error.
            getView()?.let { view ->
                createSingle()
                        .flatMap { token ->
                            interactor.repository.deleteCartItem(token, actionType, ShoppingCartItemId, restaurantId, shoppingCartId, disposables)
                        }
                        .observeOnMain()
                        ?.subscribe(
                                { shoppingCarts: List<ShoppingCart> ->
                                    view.hideProgress()
                                    view.showShoppingCart(shoppingCarts)
                                }, { throwable ->
                            view.hideProgress()
                            view.showDeleteError()
                        })


            }

    }
}
