/*
 * Supplies the request that deletes one cart item. The five values fixed at construction, all
 * nullable, go unchanged and in order to the repository's deleteCartItem after the invoked string,
 * followed by the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class DeleteCartItemSource(
    private val presenter: CartFragmentPresenter,
    private val actionType: String?,
    private val shoppingCartItemId: Int?,
    private val restaurantId: Int?,
    private val shoppingCartId: Int?
) : (String) -> SingleSource<out List<ShoppingCart>> {
    override fun invoke(p1: String): SingleSource<out List<ShoppingCart>> {
        return presenter.cartInteractor.shoppingCartRepository.deleteCartItem(
            p1,
            actionType,
            shoppingCartItemId,
            restaurantId,
            shoppingCartId,
            presenter.disposables
        )
    }
}
