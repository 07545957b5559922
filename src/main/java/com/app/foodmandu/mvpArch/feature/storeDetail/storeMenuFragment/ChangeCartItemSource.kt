package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

/**
 * Builds the request that changes a cart item, or null when the presenter has no interactor.
 */
internal class ChangeCartItemSource(private val presenter: StoreMenuPresenter, private val food: FoodCart) : Function1<String, SingleSource<List<ShoppingCart>>?> {
    override fun invoke(token: String): SingleSource<List<ShoppingCart>>? {
        // The safe call short-circuits the whole chain, so a null interactor gives null and the
        // repository is never called.
        return presenter.interactor?.shoppingCartRepository?.changeCartItem(token, food, presenter.disposables)
    }


}
