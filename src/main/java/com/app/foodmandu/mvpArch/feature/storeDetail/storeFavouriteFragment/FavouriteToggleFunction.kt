/*
 * Turns a token into the interactor's addFavouriteItem request for the FavouriteItem given at
 * construction, passing the presenter's disposables; it returns null while the presenter's
 * interactor is still unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FavouriteToggleFunction(private val presenter: StoreMenuFavouritePresenter,
                              private val favouriteItem: FavouriteItem) : Function<String, SingleSource<GeneralSuccessResponse>?> {
    override fun apply(token: String): SingleSource<GeneralSuccessResponse>? {
        return presenter.interactor?.addFavouriteItem(token, favouriteItem, presenter.disposables)
    }
}
