/*
 * List-load success handler: hands the fetched page of vouchers to the view, then hides the
 * progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse

internal class VoucherListSuccessFunction(private val view: VoucherVaultView) :
    Function1<MutableList<VoucherListResponse>, Unit> {

    override fun invoke(p1: MutableList<VoucherListResponse>) {
        view.showVouchers(p1)
        view.hideProgress()
    }
}
