/*
 * Maps a token to the cart repository's change-item source for one food entry, handing over the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

class ChangeCartItemSourceFactory(
    private val presenter: CartCheckoutPresenter,
    private val food: FoodCart
) : Function1<String, SingleSource<List<ShoppingCart>>> {
    /**
     * Unlike the task-numbered factories, this one lets the repository build the Single itself.
     */
    override fun invoke(token: String): SingleSource<List<ShoppingCart>> {
        return presenter.cartCheckoutInteractor
            .shoppingCartRepository.changeCartItem(token, food, presenter.disposables)
    }
}
