/*
 * Passes a ConnectIps config to the view only when the response is non-null; a null response leads
 * to no view call.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.connectips.ConnectIpsMain

class ConnectIpsSuccess(private val view: CartCheckoutView) : (ConnectIpsMain?) -> Unit {
    override fun invoke(response: ConnectIpsMain?) {
        response?.let {
            view.onConnectIpsConfig(it)
        }
    }
}
