/*
 * Turns a token into the shopping cart repository's getCartDetail Single for productId, passing
 * the presenter's disposables along; a null interactor or repository makes invoke return null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource

internal class CartDetailSource(val presenter: StoreDetailRevampFragmentPresenter, val productId: Int?) : Function1<String, SingleSource<out FoodItemsDto>?> {
    override fun invoke(token: String): SingleSource<out FoodItemsDto>? {
        return presenter.storeDetailRevampInteractor?.shoppingCartRepository?.getCartDetail(token, productId, presenter.disposables)
    }

}
