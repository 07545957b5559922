/*
 * Passes a non-null eSewa config to the view; a null response causes no view call.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.esewa.EsewaConfigResponse

class EsewaSuccess(private val view: CartCheckoutView) : (EsewaConfigResponse?) -> Unit {
    override fun invoke(response: EsewaConfigResponse?) {
        response?.let {
            view.onEsewaConfig(it)
        }
    }
}
