/*
 * Sends a favourite or unfavourite request for the FavouriteItem captured at construction. It
 * forwards the invoked string, that item and the presenter's disposables to the repository's
 * makeFoodFavouriteUnFavourite, and the single may carry a null response.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource

internal class MakeFoodFavouriteSource(
    private val presenter: CartFragmentPresenter,
    private val favouriteItem: FavouriteItem
) : (String) -> SingleSource<out GeneralSuccessResponse?> {
    override fun invoke(p1: String): SingleSource<out GeneralSuccessResponse?> {
        return presenter.cartInteractor.shoppingCartRepository.makeFoodFavouriteUnFavourite(
            p1,
            favouriteItem,
            presenter.disposables
        )

    }
}
