/*
 * Hides progress and the soft keyboard, then toasts the error's localized message. A null
 * throwable passes a null message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.Util

class ValidateErrorHandler(private val view: CartCheckoutView) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        view.hideProgress()
        Util.hideKeyboard()
        view.showToast(it?.localizedMessage)
    }
}
