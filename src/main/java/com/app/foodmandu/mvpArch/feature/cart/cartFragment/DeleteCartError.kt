package com.app.foodmandu.mvpArch.feature.cart.cartFragment

/**
 * Shows the failure's message, which also hides the progress dialog the caller showed.
 */
internal class DeleteCartError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showErrorMessage(p1.message)
    }
}
