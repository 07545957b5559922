/*
 * On error it hides the progress indicator and prints the stack trace; it shows nothing to the
 * user.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class UserProfileErrorHandler(private val view: CartCheckoutView) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        view.hideProgress()
        it.printStackTrace()
    }
}
