/*
 * Starts one of three loads for the older store detail view, chosen by kind: store info, filter
 * options or the shopping cart. Store info subscribes straight to the home interactor. The other
 * two wait for the presenter's starting Single and pass its value, as a String token, into a cart
 * repository call. Each path wraps its success and error handlers in CallbackWrapper, subscribes
 * after observeOnMain, and adds the Disposable to the presenter's collection.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.mvpArch.feature.repository.CartFetchOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.internal.operators.single.SingleCreate
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class PresenterViewAction(
    val presenter: StoreDetailFragmentPresenter,
    val kind: Int,
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val kind = kind
        // The cast runs before kind is checked, so every kind requires a StoreDetailFragmentView.
        val storeDetailView = view as StoreDetailFragmentView
        when (kind) {
            // Store info skips the connectivity check and hideLoading, and it does not go through
            // createSingle.
            0 -> {
                val presenter = presenter
                val single = presenter.homeInteractor.getStoreInfo().observeOnMain()
                if (single != null) {
                    val onSuccess = StoreDetailFragmentPresenter.StoreInfoSuccess(storeDetailView)
                    val callback = CallbackWrapper(onSuccess, 6)
                    val onError = StoreDetailFragmentPresenter.StoreInfoError(storeDetailView)
                    val errorCallback = CallbackWrapper(onError, 7)

                    val disposable = single.subscribe(callback, errorCallback)

                    presenter.disposables?.add(disposable)
                }
                return
            }

            1 -> {
                val presenter = presenter
                if (storeDetailView.isConnected()) {
                    storeDetailView.hideLoading()

                    val source = presenter.createSingle()
                    // When shoppingCartInteractor is null, let is skipped and the mapper yields
                    // null instead of a Single. Otherwise the token is passed to
                    // CartFetchOnSubscribe together with the repository and the presenter's
                    // disposables.
                    val mapper = { token: String ->
                        presenter.shoppingCartInteractor?.let {
                            SingleCreate(CartFetchOnSubscribe<FilterOptionResponse>(it.repository, token, presenter.disposables, 0))
                        }
                    }
                    val wrapper = CallbackWrapper(mapper, 20)

                    val flatMap = source.flatMap(wrapper)

                    val single = flatMap.observeOnMain()
                    if (single != null) {
                        val onSuccess = StoreDetailFragmentPresenter.FilterOptionSuccess(storeDetailView)
                        val callback = CallbackWrapper(onSuccess, 1)
                        val onError = StoreDetailFragmentPresenter.FilterOptionError(storeDetailView)
                        val errorCallback = CallbackWrapper(onError, 2)

                        val disposable = single.subscribe(callback, errorCallback)

                        presenter.disposables?.add(disposable)
                    }
                }
                return
            }

            else -> {
                // Any kind other than 0 and 1 loads the shopping cart.
                val presenter = presenter
                if (storeDetailView.isConnected()) {
                    storeDetailView.hideLoading()

                    val source = presenter.createSingle()
                    // The ?. chain yields null instead of a Single when the interactor or its
                    // repository is null.
                    val mapper = { token: String -> presenter.shoppingCartInteractor?.repository?.getShoppingCart(token, presenter.disposables) }
                    val wrapper = CallbackWrapper(mapper, 3)

                    val flatMap = source.flatMap(wrapper)

                    val single = flatMap.observeOnMain()
                    if (single != null) {
                        val onSuccess = StoreDetailFragmentPresenter.ShoppingCartSuccess(storeDetailView)
                        val callback = CallbackWrapper(onSuccess, 4)
                        val onError = StoreDetailFragmentPresenter.ShoppingCartError(storeDetailView)
                        val errorCallback = CallbackWrapper(onError, 5)

                        // The success and error handlers both receive the same view instance that
                        // was cast above.
                        val disposable = single.subscribe(callback, errorCallback)

                        presenter.disposables?.add(disposable)
                    }
                }
                return
            }
        }
    }
}
