/*
 * Turns a token into the repository's delete-cart-item request, passing the action type and the
 * item, restaurant and cart ids unchanged, plus the presenter's disposables. Any of these values
 * may be null; the result is null when the interactor or its repository is unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DeleteCartItemFunction(private val presenter: StoreMenuFavouritePresenter,
                             private val actionType: String?,
                             private val shoppingCartItemId: Int?,
                             private val restaurantId: Int?,
                             private val shoppingCartId: Int?) : Function<String, SingleSource<List<ShoppingCart>>?> {
    override fun apply(token: String): SingleSource<List<ShoppingCart>>? {
        return presenter.interactor?.shoppingCartRepository?.deleteCartItem(token, actionType, shoppingCartItemId, restaurantId, shoppingCartId, presenter.disposables)
    }
}
