/*
 * Success callback that passes a non-null Nabil Pay response to the view's onNabilPayResponse. A
 * null response is dropped and the view is left unchanged.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse

internal class NabilPayResponseConsumer(private val view: CartCheckoutView) : (NabilPayResponse?) -> Unit {
    override fun invoke(nabilPayResponse: NabilPayResponse?) {
        if (nabilPayResponse != null) {
            view.onNabilPayResponse(nabilPayResponse)
        }
    }
}
