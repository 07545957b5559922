/*
 * On a failed cart deletion, hides the progress indicator and shows the empty state.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

internal class DeleteCartsError(private val view: ShoppingCartView) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        view.hideProgress()
        view.showEmptyState()
    }
}
