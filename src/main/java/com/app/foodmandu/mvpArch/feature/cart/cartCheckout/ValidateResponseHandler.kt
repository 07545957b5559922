/*
 * Forwards a successful validation response to the view; it does not call hideProgress itself.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.GeneralSuccessResponse

class ValidateResponseHandler(private val view: CartCheckoutView) : (GeneralSuccessResponse) -> Unit {

    override fun invoke(data: GeneralSuccessResponse) {
        view.onGeneralSuccess(data)
    }
}
