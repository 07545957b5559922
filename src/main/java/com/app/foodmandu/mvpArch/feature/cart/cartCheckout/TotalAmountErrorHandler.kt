/*
 * Reports an error by toasting its message, then hides the progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class TotalAmountErrorHandler(private val view: CartCheckoutView) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        view.showToast(it.message)
        view.hideProgress()
    }
}
