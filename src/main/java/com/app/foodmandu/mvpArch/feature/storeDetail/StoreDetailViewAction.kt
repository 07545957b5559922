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
        // Throws ClassCastException if the attached view is not a StoreDetailView.
        val storeDetailView = view as StoreDetailView
        when (actionType) {
            // Shopping-cart request. While offline, neither the loading state nor the request
            // happens.
            0 -> {
                if (storeDetailView.isNetworkAvailable()) {
                    storeDetailView.showLoading()
                    val create = presenter.createRequestSingle()
                    // The request Single is flat-mapped into the cart call. Results are then
                    // observed on the main thread.
                    val single = observeOnMain(
                        SingleFlatMap(create, Function1Adapter(ShoppingCartRequest(presenter), 3))
                    )
                    // When observeOnMain returns null, no observer is created and no handler runs.
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(ShoppingCartSuccessHandler(storeDetailView), 4),
                            Function1Adapter(ShoppingCartErrorHandler(storeDetailView), 5)
                        )
                        // The observer goes to the Single first and is then passed to
                        // presenter.disposables, if present.
                        single.b(observer)
                        presenter.disposables?.b(observer)
                    }
                }
            }

            // Store info is fetched without a network check and without showLoading.
            1 -> {
                val singleWrapper = presenter.repository.fetchStoreInfo()
                observeOnMain(singleWrapper)?.let {
                    val observer = ConsumerSingleObserver(
                        Function1Adapter(StoreInfoSuccessHandler(storeDetailView), 9),
                        Function1Adapter(StoreInfoErrorHandler(storeDetailView), 10)
                    )
                    it.b(observer)
                    presenter.disposables?.b(observer)
                }
            }

            else -> {
                if (storeDetailView.isNetworkAvailable()) {
                    storeDetailView.showLoading()
                    val create = presenter.createRequestSingle()
                    val single = observeOnMain(
                        SingleFlatMap(create, Function1Adapter(FilterOptionRequest(presenter), 6))
                    )
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(FilterOptionSuccessHandler(storeDetailView), 7),
                            Function1Adapter(FilterOptionErrorHandler(storeDetailView), 8)
                        )
                        single.b(observer)
                        presenter.disposables?.b(observer)
                    }
                }
            }
        }
    }

}
