/*
 * When the FonePay config call fails, stops the progress indicator and shows the message through
 * Util.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context

import com.app.foodmandu.util.Util

class FonePayError(private val view: CartCheckoutView, private val context: Context) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        Util.showMessage(context, error.message)
    }
}
