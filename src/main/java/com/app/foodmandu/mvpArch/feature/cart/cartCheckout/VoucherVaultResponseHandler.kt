/*
 * Passes the construction-time from value and the fetched voucher list straight to the view;
 * progress is not hidden here.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse

class VoucherVaultResponseHandler(
    private val view: CartCheckoutView,
    private val from: String?
) : (List<VoucherListResponse>) -> Unit {

    override fun invoke(data: List<VoucherListResponse>) {
        view.showVoucherList(from, data)
    }
}
