/*
 * Adds a voucher as a deferred view action: it shows loading, takes the token emitted by the
 * presenter's createSingle, passes it with the request to addVoucher, and after observeOnMain
 * sends the outcome to a success or an error handler, each holding the view.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.Function1Consumer
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VoucherVaultAddAction(val presenter: VoucherVaultPresenter, val request: AddVoucherRequest) : MvpBasePresenter.ViewAction<VoucherVaultView> {
    override fun run(view: VoucherVaultView) {
        view.showLoading()


        val gson = Gson()
        gson.toJson(request.toJsonRequestBody())

        val single = SingleFlatMap(presenter.createSingle()) { token: String -> presenter.addVoucher(token, request) }.observeOnMain()
        if (single != null) {
            val observer = ConsumerSingleObserver(
                    Function1Consumer(AddVoucherSuccessFunction(view), 0),
                    Function1Consumer(AddVoucherErrorFunction(view), 1)
            )
            single.subscribe(observer)
            // Registering the observer lets the presenter dispose it; if disposables is null the
            // call still runs, untracked.
            presenter.disposables?.add(observer)
        }
    }

}
