/*
 * Toasts the error's localized message, then hides the progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class VoucherVaultErrorHandler(private val view: CartCheckoutView) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        view.showToast(it.localizedMessage)
        view.hideProgress()
    }
}
