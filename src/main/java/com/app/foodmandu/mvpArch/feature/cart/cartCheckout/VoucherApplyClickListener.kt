/*
 * When online, applies the entered voucher on click and tags the call "VoucherApplyClick"; when
 * offline, shows the no-internet message instead.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util

class VoucherApplyClickListener(private val fragment: CartCheckoutFragment) : OnClickListener {
    override fun onClicked() {
        if (Util.isNetworkAvailable(fragment.requireContext())) {
            fragment.onVoucherApply("VoucherApplyClick")
        } else {
            Util.showNoInternetMessage(fragment.requireContext())
        }
    }
}
