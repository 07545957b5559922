/*
 * Delivers a CyberSource config to the view only when it is non-null; a null response is ignored.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.cyberSource.CyberSourceMain

class CyberSourceSuccess(private val view: CartCheckoutView) : (CyberSourceMain?) -> Unit {
    override fun invoke(response: CyberSourceMain?) {
        response?.let {
            view.onCyberSourceConfig(it)
        }
    }
}
