/*
 * Maps a token string to a Single that fetches one page of vouchers through ApiFetchOnSubscribe.
 * The fetch uses the presenter's repository and disposables, together with the filter and paging
 * values fixed at construction.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiFetchOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class VoucherListTokenFunction(
    private val presenter: VoucherVaultPresenter,
    private val vendorId: Int?,
    private val deliveryDateTime: String?,
    private val paymentMethodId: Int?,
    private val showType: String?,
    private val pageNo: Int?,
    private val pageSize: Int?
) :
    Function1<String, SingleSource<MutableList<VoucherListResponse>>> {

    /**
     * Any filter or paging value may be null and is forwarded unchanged; LoadVoucherListAction
     * passes null for all four filters.
     */
    override fun invoke(p1: String): SingleSource<MutableList<VoucherListResponse>> {

        return SingleCreate(
            ApiFetchOnSubscribe(
                presenter.interactor.repository,
                p1,
                vendorId,
                deliveryDateTime,
                paymentMethodId,
                showType,
                pageNo,
                pageSize,
                presenter.disposables
            )
        )
    }
}
