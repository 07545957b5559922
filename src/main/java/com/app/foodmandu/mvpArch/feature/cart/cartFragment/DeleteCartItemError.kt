/*
 * Shows the failure's message, which may be null, and then hides progress after a failed item
 * deletion.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class DeleteCartItemError(
    private val view: CartFragmentView
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showErrorMessage(p1.message)
        view.hideProgress()
    }
}
