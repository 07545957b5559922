/*
 * Reports a failed cart-item change by showing the throwable's message, which may be null, and
 * then hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class ChangeCartItemError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showErrorMessage(p1.message)
        view.hideProgress()
    }
}
