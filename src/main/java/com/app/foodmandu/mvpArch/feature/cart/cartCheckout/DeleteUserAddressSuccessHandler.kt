/*
 * Reports a successful address delete to the view with a fixed status of 200, the returned string
 * and the list position captured at construction.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class DeleteUserAddressSuccessHandler(
    private val view: CartCheckoutView,
    private val position: Int
) : Function1<String?, Unit> {
    override fun invoke(t: String?) {
        view.onAddressDeleteResult(200, t, position)
    }
}
