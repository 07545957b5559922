/*
 * Shows a failed cart-item change to the view as an error, using the throwable's message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class ChangeCartItemErrorHandler(
    private val view: CartCheckoutView
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showError(t.message)
    }
}
