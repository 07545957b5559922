package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class MakeFoodFavouriteError(
    private val view: CartFragmentView
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The favourite flip is undone, and then progress is hidden.
        view.showEmptyCart()
        view.hideProgress()

    }
}
