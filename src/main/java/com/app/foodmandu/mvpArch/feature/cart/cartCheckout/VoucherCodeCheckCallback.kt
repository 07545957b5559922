/*
 * Given a code, searches the vault vouchers for it. A match is applied directly; any other code
 * goes to the presenter as an add-voucher request. The keyboard is hidden in both cases.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.view.View
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.util.KeyboardUtils

class VoucherCodeCheckCallback(
    private val vouchers: List<VoucherListResponse>?,
    private val fragment: CartCheckoutFragment
) : (String?) -> Unit {
    override fun invoke(code: String?) {
        // A null or empty list skips the loop, so isVoucherInVault stays false.
        fragment.isVoucherInVault = false
        val availableVouchers = vouchers ?: emptyList()
        for (voucherResponse in availableVouchers) {
            val voucherCode = voucherResponse.voucherCode
            // The typed code is uppercased and stored codes are not, so "abc1" matches a stored
            // "ABC1" but not a stored "abc1".
            if (voucherCode == code?.uppercase()) {
                fragment.isVoucherInVault = true
                break
            } else {
                fragment.isVoucherInVault = false
            }
        }
        if (fragment.isVoucherInVault) {
            fragment.applyVaultVoucher(code)
        } else {
            val addVoucherRequest = AddVoucherRequest(code)
            val presenter = fragment.presenter
            // For a code not in the vault, the presenter runs a CartLoadAction with an
            // AddVoucherRequest built from the code as typed.
            presenter.execute(CartLoadAction(presenter, addVoucherRequest, code, 2))
        }
        val keyboardUtils = KeyboardUtils(fragment.requireActivity())
        keyboardUtils.hideKeyboard(View(fragment.context))
    }
}
