/*
 * Turns a token into the shopping cart repository's detail request for one product, passing the
 * presenter's disposables along; it yields null while the presenter's interactor is unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class CartDetailFunction(private val presenter: StoreMenuFavouritePresenter,
                         private val productId: Int?) : Function<String, SingleSource<FoodItemsDto>?> {
    override fun apply(token: String): SingleSource<FoodItemsDto>? {
        return presenter.interactor?.shoppingCartRepository?.getCartDetail(token, productId, presenter.disposables)
    }
}
