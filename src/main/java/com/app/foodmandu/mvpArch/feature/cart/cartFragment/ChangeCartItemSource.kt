/*
 * Supplies the request that changes a cart item. When invoked with a string, it forwards that
 * string, the food item captured at construction and the presenter's disposables to the
 * repository's changeCartItem and returns the resulting single.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

internal class ChangeCartItemSource(
    private val presenter: CartFragmentPresenter,
    private val food: FoodCart
) : (String) -> SingleSource<out List<ShoppingCart>> {
    override fun invoke(p1: String): SingleSource<out List<ShoppingCart>> {
        return presenter.cartInteractor.shoppingCartRepository.changeCartItem(
            p1, food,presenter.disposables
        )
    }
}
