/*
 * Turns a token string into a Single for the add-voucher call. The Single is built over a
 * RepositoryTaskSubscriber that receives the presenter's repository, the token, the request and
 * the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class AddVoucherTokenFunction(
    private val presenter: VoucherVaultPresenter,
    private val request: AddVoucherRequest
) :
    Function1<String, SingleSource<GeneralSuccessResponse>> {
    /**
     * Each call creates a new Single, so the request work runs only when that Single is
     * subscribed.
     */
    override fun invoke(p1: String): SingleSource<GeneralSuccessResponse> =
        SingleCreate(
            RepositoryTaskSubscriber(
                presenter.interactor.repository,
                p1,
                request,
                presenter.disposables,
                19
            )
        )
}
