/*
 * Turns a token into the repository's change-cart-item request for the FoodCart given at
 * construction, with the presenter's disposables; the result is null when the interactor or its
 * shopping cart repository is null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ChangeCartItemFunction(private val presenter: StoreMenuFavouritePresenter,
                             private val food: FoodCart) : Function<String, SingleSource<List<ShoppingCart>>> {
    override fun apply(token: String): SingleSource<List<ShoppingCart>>? {
        return presenter.interactor?.shoppingCartRepository?.changeCartItem(
                token = token, food = food, disposable = presenter.disposables)
    }
}
