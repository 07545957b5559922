package com.app.foodmandu.mvpArch.feature.voucherVault

import android.annotation.SuppressLint
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Fetches one page of vouchers. Vendor, delivery time, payment method and show type are passed as
 * null, so only paging is set.
 */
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
                VoucherListTokenFunction(
                    presenter,
                    null,
                    null,
                    null,
                    null,
                    pageNo,
                    pageSize
                )
            )
            .observeOnMain()
            ?.subscribe(
                VoucherListSuccessFunction(view),
                VoucherListErrorFunction(view)
            )
        // The subscription is stored in the presenter's disposables. If the chain is null, nothing
        // is stored.
        single?.let { presenter.disposables?.add(it) }
    }
}
