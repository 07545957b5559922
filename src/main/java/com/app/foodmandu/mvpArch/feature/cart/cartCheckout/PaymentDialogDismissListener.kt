package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/** When the payment sheet closes, the payment row shows the method chosen, if any. */
internal class PaymentDialogDismissListener(private val fragment: CartCheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSelectedPayment()
    }
}
