/*
 * Handles a successful voucher add by passing the code captured at construction to the view; the
 * response, which may be null, is not read.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.GeneralSuccessResponse

class AddVoucherSuccessHandler(
    private val view: CartCheckoutView,
    private val voucherCode: String?
) : Function1<GeneralSuccessResponse?, Unit> {
    override fun invoke(t: GeneralSuccessResponse?) {
        view.onVoucherAdded(voucherCode)
    }
}
