package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class GetShoppingCartError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // On failure, the food list is reloaded and the progress indicator hidden.
        view.reloadFoodList()
        view.hideProgress()
    }
}
