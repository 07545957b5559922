/*
 * Success callback that passes a non-null IME Pay response to the view's onImePayResponse. A null
 * response is dropped, so the view gets no update.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.payments.imePay.ImePayResponse

internal class ImePayResponseConsumer(private val view: CartCheckoutView) : (ImePayResponse?) -> Unit {
    override fun invoke(imePayResponse: ImePayResponse?) {
        if (imePayResponse != null) {
            view.onImePayResponse(imePayResponse)
        }
    }
}
