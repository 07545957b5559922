/*
 * When online, removes the cart's voucher by updating it with an empty code; when offline, shows
 * the no-internet message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util

class VoucherRemoveClickListener(private val fragment: CartCheckoutFragment) : OnClickListener {
    override fun onClicked() {
        if (Util.isNetworkAvailable(fragment.requireContext())) {
            fragment.updateVoucher(fragment.cartId, "")
        } else {
            Util.showNoInternetMessage(fragment.requireContext())
        }
    }
}
