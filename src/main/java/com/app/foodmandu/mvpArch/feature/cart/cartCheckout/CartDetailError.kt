/*
 * Handles a failed cart detail call by hiding the progress indicator and toasting the error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class CartDetailError(private val view: CartCheckoutView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showToast(error.message)
    }

}
