/*
 * Turns one cart item deletion into a function from auth token to request. The action type and the
 * three ids are fixed when the object is built. Each invoke passes them, with the presenter's
 * shared disposables, to the shopping cart repository.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

/**
 * Builds the request that deletes a cart item, or null when the presenter has no interactor.
 */
internal class DeleteCartItemSource(private val presenter: StoreMenuPresenter,
                                    private val actionType: String,
                                    private val shoppingCartItemId: Int?,
                                    private val restaurantId: Int?,
                                    private val shoppingCartId: Int?) : Function1<String, SingleSource<List<ShoppingCart>>?> {
    override fun invoke(token: String): SingleSource<List<ShoppingCart>>? {
        // This gives null if either the interactor or its shoppingCartRepository is null, not only
        // when the interactor is missing.
        return presenter.interactor?.shoppingCartRepository?.deleteCartItem(token,
                actionType,
                shoppingCartItemId,
                restaurantId,
                shoppingCartId,
                presenter.disposables)
    }
}
