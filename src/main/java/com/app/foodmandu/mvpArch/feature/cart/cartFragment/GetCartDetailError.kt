/*
 * Hides progress first, then shows the failure's message, possibly null, as a toast.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

internal class GetCartDetailError(private val view: CartFragmentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.hideProgress()
        view.showToast(p1.message)

    }
}
