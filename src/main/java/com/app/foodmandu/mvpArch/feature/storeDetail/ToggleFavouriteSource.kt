/*
 * Turns a token into the single that sends a favourite item through the store-detail interactor's
 * addFavouriteItem, passing the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource

internal class ToggleFavouriteSource(
    private val presenter: StoreDetailRevampPresenter,
    private val favouriteItem: FavouriteItem
) : (String) -> SingleSource<out GeneralSuccessResponse>? {

    override fun invoke(token: String): SingleSource<out GeneralSuccessResponse>? {
        // The result is null before attachView.
        return presenter.storeDetailInteractor?.addFavouriteItem(
            token,
            favouriteItem,
            presenter.disposables
        )
    }
}
