package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class MakeFoodFavouriteError(
    private val view: CartFragmentView
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The possibly null message goes to showEmptyCart, and then progress is hidden.
        view.showEmptyCart(p1.message)
        view.hideProgress()

    }
}
