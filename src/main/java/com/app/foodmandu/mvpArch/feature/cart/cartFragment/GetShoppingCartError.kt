package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class GetShoppingCartError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // On failure, both progress indicators are hidden, not just the third.
        view.hideProgress3()
        view.hideProgress()
    }
}
