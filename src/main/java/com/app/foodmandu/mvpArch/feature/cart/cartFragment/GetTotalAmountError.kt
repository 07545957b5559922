/*
 * Passes the failure's message, possibly null, to the view's showSuccessMessage.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class GetTotalAmountError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showSuccessMessage(p1.message)
    }
}
