/*
 * Given a token, builds the delete request from the action type and three nullable ids, passed in
 * the order cart item, restaurant, cart, along with the presenter's disposables. It returns null
 * when the presenter has no interactor.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

class DeleteCartItemTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val actionType: String,
        private val shoppingCartItemId: Int?,
        private val restaurantId: Int?,
        private val shoppingCartId: Int?) : (String) -> SingleSource<out List<ShoppingCart>>? {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.interactor?.shoppingCartRepository?.deleteCartItem(token, actionType,
                shoppingCartItemId, restaurantId, shoppingCartId, presenter.disposables)
    }
}
