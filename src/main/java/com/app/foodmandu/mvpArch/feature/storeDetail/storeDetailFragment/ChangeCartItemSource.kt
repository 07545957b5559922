/*
 * Turns a token into the shopping cart repository's changeCartItem Single for the given FoodCart,
 * passing the presenter's disposables along. If storeDetailRevampInteractor or its repository is
 * null, invoke returns null instead of a Single.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

internal class ChangeCartItemSource(val presenter: StoreDetailRevampFragmentPresenter, val food: FoodCart) : Function1<String, SingleSource<out List<ShoppingCart>>?> {
    override fun invoke(token: String): SingleSource<List<ShoppingCart>>? {
        return presenter.storeDetailRevampInteractor?.shoppingCartRepository?.changeCartItem(
            token,
            food,
            presenter.disposables
        )
    }

}
