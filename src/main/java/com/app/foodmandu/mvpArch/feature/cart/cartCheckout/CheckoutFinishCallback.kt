/*
 * Both checkout listener events, an eSewa error or a normal finish, end with the fragment
 * dismissing checkout, and the error message is not passed on.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.CheckoutFinishListener

class CheckoutFinishCallback(val fragment: CartCheckoutFragment) : CheckoutFinishListener {
    override fun onEsewaCheckoutError(msg: String) {
        fragment.dismissCheckout()
    }

    override fun onFinish() {
        fragment.dismissCheckout()
    }
}
