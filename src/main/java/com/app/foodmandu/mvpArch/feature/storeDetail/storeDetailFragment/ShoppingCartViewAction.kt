/*
 * Serves two roles depending on how it is built. As a view action, actionType 0 fetches the
 * shopping cart and any other value fetches store info. As a FinishListener, it reloads restaurant
 * details through StoreDetailFragment's presenter. The untyped presenter field must hold a
 * StoreDetailRevampFragmentPresenter for run and a StoreDetailFragment for onFinish; the wrong
 * kind throws ClassCastException.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ShoppingCartViewAction(val presenter: Any?, val actionType: Int) :
    MvpBasePresenter.ViewAction<MvpView>, FinishListener {

    override fun run(view: MvpView) {
        val v = view as StoreDetailRevampFragmentView
        when (actionType) {
            0 -> {
                // Fetch the shopping cart
                val p = presenter as StoreDetailRevampFragmentPresenter
                // When offline, the cart fetch is skipped entirely, so neither ShoppingCartSuccess
                // nor ShoppingCartError runs.
                if (v.isConnected()) {
                    v.hideLoading()
                    val create = p.createSingle()
                    val flatMapper = Function1Adapter(ShoppingCartSource(p), 11)
                    val single = SingleFlatMap(create, flatMapper).observeOnMain()
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(ShoppingCartSuccess(v), 12),
                            Function1Adapter(ShoppingCartError(v), 13)
                        )
                        single.subscribe(observer)
                        p.disposables?.add(observer)
                    }
                }
            }
            else -> {
                // Handle Store Info fetching logic (actionType != 0)
                val p = presenter as StoreDetailRevampFragmentPresenter
                // Store info comes straight from the stored config, without the createSingle
                // step used for the cart.
                val single = p.homeInteractor.getStoreInfo().observeOnMain()
                // Results land on StoreInfoSuccess or StoreInfoError on the main thread. Unlike
                // the cart branch, this branch has no connectivity check.
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Function1Adapter(StoreInfoSuccess(v), 24),
                        Function1Adapter(StoreInfoError(v), 25)
                    )
                    single.subscribe(observer)
                    p.disposables?.add(observer)
                }
            }
        }
    }

    override fun onFinish() {
        // Used as a finish listener from StoreDetailFragment: reload the restaurant details
        val p = presenter as StoreDetailFragment
        val fragmentPresenter = p.presenter as StoreDetailFragmentPresenter
        val storeId = p.storeId
        val lat = p.userLatitude
        val lng = p.userLongitude
        // The fragment's storeId and user coordinates are read when onFinish runs, so the reload
        // uses whatever values they hold at that moment.
        val action = RestaurantDetailsAction(fragmentPresenter, storeId, lat, lng)
        fragmentPresenter.execute(action)
    }
}
