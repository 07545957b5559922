/*
 * Supplies the request that deletes a whole cart. It calls the interactor's deleteShoppingCart
 * directly rather than the repository, passing the invoked string, the restaurant id, the cart id
 * held as a string, and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import io.reactivex.SingleSource

internal class DeleteCartSource(
    private val presenter: CartFragmentPresenter,
    private val restaurantId: Int?,
    private val shoppingCartId: String?
) : (String) -> SingleSource<out MutableList<ShoppingCartResponseItem>> {
    override fun invoke(p1: String): SingleSource<out MutableList<ShoppingCartResponseItem>> {
        return presenter.cartInteractor.deleteShoppingCart(
            p1,
            restaurantId,
            shoppingCartId,
            presenter.disposables
        )
    }
}
