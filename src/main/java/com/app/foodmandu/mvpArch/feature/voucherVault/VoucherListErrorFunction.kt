/*
 * List-load error handler: toasts the throwable's localized message, then hides the progress
 * indicator.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

internal class VoucherListErrorFunction(private val view: VoucherVaultView) :
    Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        view.showToast(p1.localizedMessage)
        view.hideProgress()
    }
}
