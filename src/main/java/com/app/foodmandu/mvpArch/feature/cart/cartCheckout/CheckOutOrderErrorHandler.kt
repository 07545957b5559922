/*
 * Handles a failed checkout by hiding the view's progress, dismissing Util's progress dialog, and
 * then toasting the error message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.Util

class CheckOutOrderErrorHandler(
    private val view: CartCheckoutView
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.hideProgress()
        Util.dismissProgressDialog()
        view.showToast(t.message)
    }
}
