/*
 * Given a token, sends the held food cart entry to the shopping cart repository's change call and
 * registers it with the presenter's disposables. It returns null when no interactor exists.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

class ChangeCartItemTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val food: FoodCart
) : (String) -> SingleSource<out List<ShoppingCart>>? {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.interactor?.shoppingCartRepository?.changeCartItem(token, food, presenter.disposables)
    }
}
