package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/**
 * Unlike the payment error consumers, this does not hide progress.
 */
internal class ShoppingCartErrorConsumer(private val view: CartCheckoutView) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors while loading the cart are ignored
    }
}
