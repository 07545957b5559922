/*
 * Turns a token into the repository's makeFoodFavouriteUnFavourite Single for the given
 * FavouriteItem, passing the presenter's disposables along. If the interactor or its repository is
 * null, invoke returns null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource

internal class FavouriteSource(val presenter: StoreDetailRevampFragmentPresenter, val favouriteItem: FavouriteItem) : Function1<String, SingleSource<out GeneralSuccessResponse>?> {
    override fun invoke(token: String): SingleSource<out GeneralSuccessResponse>? {
        return presenter.storeDetailRevampInteractor?.shoppingCartRepository?.makeFoodFavouriteUnFavourite(token, favouriteItem, presenter.disposables)
    }

}
