/*
 * Turns a token into the single that loads one product's cart detail from the shopping-cart
 * repository, passing the presenter's disposables; null when the interactor or repository is
 * unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource

internal class GetCartDetailSource(
    private val presenter: StoreDetailRevampPresenter,
    private val productId: Int?
) : (String) -> SingleSource<out FoodItemsDto>? {

    override fun invoke(token: String): SingleSource<out FoodItemsDto>? {
        return presenter.storeDetailInteractor?.shoppingCartRepository?.getCartDetail(
            token,
            productId,
            presenter.disposables
        )
    }
}
