package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

internal class PaymentIndexSelectAction(private val fragment: CartCheckoutFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.selectedPaymentIndex = index
        // index must be within paymentMethods. A null entry or null paymentid gives id 0.
        fragment.selectedPaymentId = fragment.paymentMethods[index].paymentid ?: "0"
        fragment.selectPayment(fragment.selectedPaymentId, fragment.paymentCode)
    }
}
