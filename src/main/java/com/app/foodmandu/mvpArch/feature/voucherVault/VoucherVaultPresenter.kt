package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Owns the interactor; the voucher actions add their subscriptions to its disposables.
 */
class VoucherVaultPresenter : BasePresenter<VoucherVaultView>() {

    val interactor: VoucherVaultInteractor = VoucherVaultInteractor()

}
