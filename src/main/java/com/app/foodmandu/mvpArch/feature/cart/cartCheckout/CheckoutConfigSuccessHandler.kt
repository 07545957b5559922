/*
 * Passes a loaded checkout configuration straight to the view's onCheckoutConfig callback.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.checkout.CheckoutConfig

class CheckoutConfigSuccessHandler(
    private val view: CartCheckoutView
) : Function1<CheckoutConfig, Unit> {
    override fun invoke(t: CheckoutConfig) {
        view.onCheckoutConfig(t)
    }
}
