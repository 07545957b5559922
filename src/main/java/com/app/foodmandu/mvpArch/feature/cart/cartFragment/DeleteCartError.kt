package com.app.foodmandu.mvpArch.feature.cart.cartFragment

/**
 * Unlike the other handlers, this one never touches the view.
 */
internal class DeleteCartError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Failures are ignored.
    }
}
