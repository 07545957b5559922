/*
 * Add-voucher success handler: passes the response to the view's result display, then hides the
 * progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class AddVoucherSuccessFunction(private val view: VoucherVaultView) :
    Function1<GeneralSuccessResponse, Unit> {

    override fun invoke(p1: GeneralSuccessResponse) {
        view.showAddVoucherResult(p1)
        view.hideProgress()
    }
}
