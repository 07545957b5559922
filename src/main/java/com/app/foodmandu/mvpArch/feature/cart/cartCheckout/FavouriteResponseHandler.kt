/*
 * Hands a successful favourite or unfavourite response to the view first, then hides the progress
 * indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.GeneralSuccessResponse

class FavouriteResponseHandler(private val view: CartCheckoutView) : (GeneralSuccessResponse) -> Unit {

    override fun invoke(data: GeneralSuccessResponse) {
        view.makeFoodFavouriteUnFavouriteSuccess(data)
        view.hideProgress()
    }
}
