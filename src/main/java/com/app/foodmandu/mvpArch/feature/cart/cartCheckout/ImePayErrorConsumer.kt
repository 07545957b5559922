/*
 * Error callback for IME Pay: hides the view's progress indicator, then shows the throwable's
 * message with Util.showMessage.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context

import com.app.foodmandu.util.Util

internal class ImePayErrorConsumer(private val view: CartCheckoutView, private val context: Context): (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        view.hideProgress()
        Util.showMessage(context, t.message)
    }

}
