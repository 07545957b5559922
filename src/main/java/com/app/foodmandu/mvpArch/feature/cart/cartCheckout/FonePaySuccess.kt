/*
 * Hands the FonePay config to the view only if the response is not null.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.fonePay.FonePayConfig

class FonePaySuccess(private val view: CartCheckoutView) : (FonePayConfig?) -> Unit {
    override fun invoke(response: FonePayConfig?) {
        response?.let {
            view.onFonePayConfig(it)
        }
    }
}
