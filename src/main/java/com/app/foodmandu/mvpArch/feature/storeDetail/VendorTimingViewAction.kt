/*
 * Mosby view action that loads timing for vendorId when the view is connected. The presenter's
 * createSingle is flatMapped through VendorTimingTokenFunction, the results go to the wrapped
 * success or error function, and the observer is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VendorTimingViewAction(
    private val presenter: StoreDetailPresenter,
    private val vendorId: String?
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val storeDetailView = view as StoreDetailView
        // Unlike StoreDetailViewAction's cases, this does not show a loading indicator.
        if (storeDetailView.isConnected()) {
            val create = presenter.createSingle()
            val single =
                SingleFlatMap(create, Function1Adapter(VendorTimingTokenFunction(presenter, vendorId), 11)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver(
                    Function1Adapter(VendorTimingSuccessFunction(storeDetailView), 12),
                    Function1Adapter(VendorTimingErrorFunction(storeDetailView), 13)
                )
                single.subscribe(observer)
                presenter.disposables?.add(observer)
            }
        }
    }
}
