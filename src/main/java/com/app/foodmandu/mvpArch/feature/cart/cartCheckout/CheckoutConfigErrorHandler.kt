/*
 * Handles a failed checkout-config load by reading the throwable's message; no view method is
 * called.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class CheckoutConfigErrorHandler(
    private val view: CartCheckoutView
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        t.message
    }
}
