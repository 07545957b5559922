/*
 * Presenter for the voucher screen; the token functions read its interactor's repository and its
 * disposables. addVoucher applies AddVoucherTokenFunction to a token directly rather than through
 * an action.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import io.reactivex.SingleSource

class VoucherVaultPresenter : BasePresenter<VoucherVaultView>() {

    val interactor: VoucherVaultInteractor = VoucherVaultInteractor()

    /** Sends the add-voucher request with the given token through the repository subscriber. */
    fun addVoucher(token: String, request: AddVoucherRequest): SingleSource<GeneralSuccessResponse> =
        AddVoucherTokenFunction(this, request).invoke(token)

}
