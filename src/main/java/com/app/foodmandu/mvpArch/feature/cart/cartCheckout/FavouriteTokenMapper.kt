/*
 * Maps an access token to the single-result request that updates one item's favourite state. The
 * item is fixed at construction, so each instance serves one item.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem

import io.reactivex.SingleSource

class FavouriteTokenMapper(
    private val presenter: CartCheckoutPresenter,
    private val favouriteItem: FavouriteItem
) : (String) -> SingleSource<out GeneralSuccessResponse> {

    override fun invoke(accessToken: String): SingleSource<out GeneralSuccessResponse> {
        // The interactor gets the token, the item and the presenter's disposables container, which
        // it shares with the presenter's other requests.
        return presenter.cartCheckoutInteractor.updateFavourite(
            accessToken,
            favouriteItem,
            presenter.disposables
        )


    }
}
