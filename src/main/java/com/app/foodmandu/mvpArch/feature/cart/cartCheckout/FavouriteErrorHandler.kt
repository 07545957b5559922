/*
 * Handles a failed favourite or unfavourite request by telling the view it failed, then hiding
 * progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class FavouriteErrorHandler(private val view: CartCheckoutView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.message
        view.makeFoodFavouriteUnFavouriteFailed()
        view.hideProgress()
    }
}
