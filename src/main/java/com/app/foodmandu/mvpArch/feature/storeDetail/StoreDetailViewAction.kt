/*
 * Mosby view action that starts one of three store-detail requests, chosen by actionType, and
 * delivers the result to the view. For 0 and for values other than 1, it checks connectivity,
 * shows loading and flatMaps the presenter's createSingle through a wrapped function that returns
 * the real request. For 1, it fetches store info directly. Each case wraps success and error
 * functions in Function1Adapter, builds a ConsumerSingleObserver, subscribes it and stores it in
 * the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class StoreDetailViewAction(
    private val presenter: StoreDetailPresenter,
    private val actionType: Int
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        // Throws ClassCastException if the view does not implement StoreDetailView.
        val storeDetailView = view as StoreDetailView
        when (actionType) {
            0 -> {
                // When offline, nothing happens: no loading indicator and no request.
                if (storeDetailView.isConnected()) {
                    storeDetailView.showLoading()
                    val create = presenter.createSingle()
                    val single =
                        SingleFlatMap(create, Function1Adapter(ShoppingCartTokenFunction(presenter), 3)).observeOnMain()
                    // observeOnMain returns a nullable single, and when it returns null nothing is
                    // subscribed.
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(ShoppingCartSuccessFunction(storeDetailView), 4),
                            Function1Adapter(ShoppingCartErrorFunction(storeDetailView), 5)
                        )
                        single.subscribe(observer)
                        // When disposables is null, the observer still runs but is not tracked for
                        // disposal.
                        presenter.disposables?.add(observer)
                    }
                }
            }

            1 -> {
                // This case skips both the connectivity check and showLoading.
                val singleWrapper = presenter.homeInteractor.getStoreInfo()
                singleWrapper.observeOnMain()?.let {
                    val observer = ConsumerSingleObserver(
                        Function1Adapter(StoreInfoSuccessFunction(storeDetailView), 9),
                        Function1Adapter(StoreInfoErrorFunction(storeDetailView), 10)
                    )
                    it.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }

            else -> {
                // Any actionType other than 0 or 1 lands here and requests filter options.
                if (storeDetailView.isConnected()) {
                    storeDetailView.showLoading()
                    val create = presenter.createSingle()
                    val single =
                        SingleFlatMap(create, Function1Adapter(FilterOptionTokenFunction(presenter), 6)).observeOnMain()
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(FilterOptionSuccessFunction(storeDetailView), 7),
                            Function1Adapter(FilterOptionErrorFunction(storeDetailView), 8)
                        )
                        single.subscribe(observer)
                        presenter.disposables?.add(observer)
                    }
                }
            }
        }
    }

}
