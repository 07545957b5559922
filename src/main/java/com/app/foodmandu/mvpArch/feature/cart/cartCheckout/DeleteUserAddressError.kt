/*
 * Reports a failed address deletion to the view with the constant 400, the localized error message
 * and the list position.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class DeleteUserAddressError(private val view: CartCheckoutView, private val position: Int) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        view.showDeleteAddressError(400, it.localizedMessage, position)
    }
}
