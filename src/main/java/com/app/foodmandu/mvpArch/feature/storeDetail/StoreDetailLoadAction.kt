/*
 * Runs one of two loads against the attached store detail view when the presenter executes this
 * action. TYPE_STORE_INFO fetches store info. Any other action type fetches the shopping cart, and
 * only while the view reports a connection. Each observer is added to the presenter's disposables,
 * when that set exists.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreDetailLoadAction(
    private val presenter: StoreDetailRevampPresenter,
    private val actionType: Int
) : MvpBasePresenter.ViewAction<MvpView> {

    companion object {
        const val TYPE_STORE_INFO = 0
        const val TYPE_CART_INFO = 1
    }

    override fun run(view: MvpView) {
        // The cast throws ClassCastException if the attached view is not a StoreDetailRevampView.
        val storeView = view as StoreDetailRevampView
        when (actionType) {
            TYPE_STORE_INFO -> {
                // If observeOnMain returns null, the ?.let skips the subscription, and neither
                // success nor error reaches the view.
                presenter.homeInteractor.getStoreInfo()
                    .observeOnMain()
                    ?.let { single ->
                        val observer = ConsumerSingleObserver(
                            RxFunctionAdapter(GetStoreInfoSuccess(storeView), 0),
                            RxFunctionAdapter(GetStoreInfoError(storeView), 1)
                        )
                        single.subscribe(observer)
                        // When disposables is null, the observer is not tracked, and it runs until
                        // the single completes.
                        presenter.disposables?.add(observer)
                    }
            }
            else -> {
                // The else branch covers TYPE_CART_INFO and also any unknown action type. When
                // offline, nothing runs and the loading state is left unchanged.
                if (storeView.isConnected()) {
                    storeView.hideLoading()
                    // The cart source is flat-mapped onto the presenter's single, so the cart
                    // request starts only after that single emits.
                    presenter.createSingle()
                        .flatMap(RxFunctionAdapter(GetShoppingCartSource(presenter), 2))
                        .observeOnMain()
                        ?.let { single ->
                            val observer = ConsumerSingleObserver(
                                RxFunctionAdapter(GetShoppingCartSuccess(storeView), 3),
                                RxFunctionAdapter(GetShoppingCartError(storeView), 4)
                            )
                            single.subscribe(observer)
                            presenter.disposables?.add(observer)
                        }
                }
            }
        }
    }
}
