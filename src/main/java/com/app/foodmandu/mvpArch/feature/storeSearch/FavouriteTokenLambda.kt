/*
 * Given a token, sends one favourite item to the repository call that marks food as favourite or
 * unfavourite, tying the request to the presenter's disposables. It returns null when no
 * interactor has been created.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource

class FavouriteTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val favouriteItem: FavouriteItem
) : (String) -> SingleSource<out GeneralSuccessResponse>? {

    override fun invoke(token: String): SingleSource<out GeneralSuccessResponse>? {
        return presenter.interactor?.shoppingCartRepository?.makeFoodFavouriteUnFavourite(
                token, favouriteItem, presenter.disposables)
    }
}
