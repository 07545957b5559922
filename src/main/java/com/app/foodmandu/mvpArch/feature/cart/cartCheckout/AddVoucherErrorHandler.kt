/*
 * Reports a failed voucher add by toasting the throwable's localized message and then hiding the
 * view's progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class AddVoucherErrorHandler(
    private val view: CartCheckoutView
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showToast(t.localizedMessage)
        view.hideProgress()
    }
}
