/*
 * On a failed cart-item delete, tells the view that the delete failed and then hides its progress
 * indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class DeleteCartItemErrorHandler(
    private val view: CartCheckoutView
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        t.message
        view.onCartItemDeleteFailed()
        view.hideProgress()
    }
}
