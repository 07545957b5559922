/*
 * Owns the VoucherVaultRepository that token functions reach through presenter.interactor.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository

class VoucherVaultInteractor {

    val repository: VoucherVaultRepository = VoucherVaultRepository()
}
