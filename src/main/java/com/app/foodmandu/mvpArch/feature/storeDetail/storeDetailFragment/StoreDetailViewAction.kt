/*
 * Loads store details for the revamp store page while the device is connected. It optionally shows
 * loading and chains createSingle into StoreDetailSource with the store id, user coordinates and
 * filters. The main-thread result then goes to StoreDetailSuccess or StoreDetailError. When
 * offline, nothing is requested and no handler runs.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref

class StoreDetailViewAction(
    val showProgress: Boolean,
    val presenter: StoreDetailRevampFragmentPresenter,
    val storeId: String?,
    val latitude: Double,
    val longitude: Double,
    val filters: ArrayList<*>
)
    : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val v = view as StoreDetailRevampFragmentView
        // Shared holder handed to the request step
        val res = Ref.ObjectRef<String>()
        res.element = ""
        // Read once before the request and handed to StoreDetailSuccess, which picks the default
        // category from it.
        val loggedIn = Util.isLoggedIn()

        if (v.isConnected()) {
            if (showProgress) {
                v.showLoading()
            }

            val create = presenter.createSingle()
            val flatMapper = Function1Adapter(
                StoreDetailSource(res, presenter, storeId, latitude, longitude, filters), 17
            )
            // A Single runs only when subscribed, so if observeOnMain yields null, no observer is
            // attached and the request never starts.
            val single = SingleFlatMap(create, flatMapper).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver(
                    Function1Adapter(StoreDetailSuccess(v, loggedIn), 18),
                    Function1Adapter(StoreDetailError(v), 19)
                )
                single.subscribe(observer)
                // The observer joins the presenter's other subscriptions in disposables. When
                // disposables is null, it is not recorded anywhere.
                presenter.disposables?.add(observer)
            }
        }
    }
}
