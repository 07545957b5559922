/*
 * Passes the payment chosen in a dialog, which may be null, straight to the fragment's
 * onPaymentSelected.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.checkout.PaymentObj

internal class PaymentDialogSelectAction(private val fragment: CartCheckoutFragment) : (PaymentObj?) -> Unit {
    override fun invoke(item: PaymentObj?) {
        fragment.onPaymentSelected(item)
    }
}
