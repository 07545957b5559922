/*
 * Turns a token into a deferred Single that runs repository task 19 on the voucher interactor's
 * repository, using the add-voucher request given at construction and the presenter's shared
 * disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class AddVoucherSourceFactory(
    private val presenter: CartCheckoutPresenter,
    private val addVoucherRequest: AddVoucherRequest?
) : Function1<String, SingleSource<GeneralSuccessResponse>> {
    /**
     * Each call wraps a new RepositoryTaskSubscriber in SingleCreate, so the task runs only when
     * the returned source is subscribed. A null request is forwarded as it is.
     */
    override fun invoke(token: String): SingleSource<GeneralSuccessResponse> {
        val repository = presenter.voucherVaultInteractor.repository
        // task 19: add a voucher
        return SingleCreate(
            RepositoryTaskSubscriber(repository, token, addVoucherRequest, presenter.disposables, 19)
        )
    }
}
