/*
 * Maps a token to the repository's delete-cart-item source, forwarding the action type, the
 * cart-item, restaurant and cart ids (any of which may be null) and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

class DeleteCartItemSourceFactory(
    private val presenter: CartCheckoutPresenter,
    private val actionType: String?,
    private val shoppingCartItemId: Int?,
    private val restaurantId: Int?,
    private val shoppingCartId: Int?
) : Function1<String, SingleSource<List<ShoppingCart>>> {
    /**
     * The three ids are all Int? and are passed by position as item, restaurant, then cart, so
     * swapping two of them would still compile.
     */
    override fun invoke(token: String): SingleSource<List<ShoppingCart>> {
        return presenter.cartCheckoutInteractor
            .shoppingCartRepository.deleteCartItem(
                token,
                actionType,
                shoppingCartItemId,
                restaurantId,
                shoppingCartId,
                presenter.disposables
            )
    }
}
