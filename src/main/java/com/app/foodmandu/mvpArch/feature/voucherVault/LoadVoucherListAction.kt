/*
 * Runs one page load of the voucher list against an attached view. The presenter's createSingle
 * result is flat-mapped into the list fetch, and results are observed on the main thread. Success
 * and error then go to the matching handler, and the resulting subscription is kept in the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.annotation.SuppressLint
import com.app.foodmandu.mvpArch.feature.repository.Function1Adapter
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class LoadVoucherListAction(
    private val presenter: VoucherVaultPresenter,
    private val pageNo: Int?,
    private val pageSize: Int?
) :
    MvpBasePresenter.ViewAction<VoucherVaultView> {

    @SuppressLint("CheckResult")
    override fun run(view: VoucherVaultView) {

        view.hideLoading()
        val single = presenter
            .createSingle()
            .flatMap(
                Function1Adapter(VoucherListTokenFunction(
                    presenter,
                    null,
                    null,
                    null,
                    null,
                    pageNo,
                    pageSize
                ), 0)
            )
            .observeOnMain()
            ?.subscribe(
                Function1Adapter(VoucherListSuccessFunction(view), 1),
                Function1Adapter(VoucherListErrorFunction(view), 2)
            )
        // This step is skipped when observeOnMain yields null or when the presenter has no
        // disposables collection.
        single?.let { presenter.disposables?.add(it) }
    }
}
