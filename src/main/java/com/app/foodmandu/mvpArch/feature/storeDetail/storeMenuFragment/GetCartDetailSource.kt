package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource

/**
 * Builds the request for a product's cart detail, or null when the presenter has no interactor.
 */
internal class GetCartDetailSource(private val presenter: StoreMenuPresenter,
                                   private val productId: Int?) : Function1<String, SingleSource<FoodItemsDto>?> {
    override fun invoke(token: String): SingleSource<FoodItemsDto>? {
        // productId may be null and is passed as is. A null interactor gives null instead of a
        // request.
        return presenter.interactor?.shoppingCartRepository?.getCartDetail(token, productId, presenter.disposables)
    }
}
