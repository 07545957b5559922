/*
 * A function callback that applies the given code as a vault voucher, then hides the soft
 * keyboard.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.view.View
import com.app.foodmandu.util.KeyboardUtils

class VoucherCodeApplyCallback(private val fragment: CartCheckoutFragment) : (String?) -> Unit {
    override fun invoke(code: String?) {
        fragment.applyVaultVoucher(code)
        val keyboardUtils = KeyboardUtils(fragment.requireActivity())
        keyboardUtils.hideKeyboard(View(fragment.context))
    }
}
