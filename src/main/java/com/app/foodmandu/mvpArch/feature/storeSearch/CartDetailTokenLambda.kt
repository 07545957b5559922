/*
 * Given a token, asks the shopping cart repository for one product's cart detail, and the product
 * id may be null. It yields null when the presenter has no interactor yet.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource

class CartDetailTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val productId: Int?
) : (String) -> SingleSource<out FoodItemsDto>? {
    override fun invoke(token: String): SingleSource<out FoodItemsDto>? {
        return presenter.interactor?.shoppingCartRepository?.getCartDetail(token, productId, presenter.disposables)
    }
}
