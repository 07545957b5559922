/*
 * Forwards every message, whatever it holds, to onHandlerMessage; returning false lets the
 * Handler's own handleMessage run too.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.os.Handler
import android.os.Message

class CartCheckoutMessageHandler(private val fragment: CartCheckoutFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        fragment.onHandlerMessage()
        return false
    }
}
