/*
 * When loading the cart fails, hides progress and shows the empty state instead.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

internal class GetShoppingCartError(private val view: ShoppingCartView) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        view.hideProgress()
        view.showEmptyState()
    }
}
