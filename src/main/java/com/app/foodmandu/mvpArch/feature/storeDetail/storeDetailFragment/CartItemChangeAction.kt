/*
 * Runs a cart item change for the store view. It shows loading when asked and chains the
 * presenter's createSingle into a ChangeCartItemSource request. The outcome arrives on the main
 * thread at ChangeCartItemSuccess or ChangeCartItemError.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * Sends a cart item change; quantity is only handed to the success step.
 */
class CartItemChangeAction(
    val showProgress: Boolean,
    val presenter: StoreDetailRevampFragmentPresenter,
    val cartItem: FoodCart,
    val quantity: Int?
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val v = view as StoreDetailRevampFragmentView
        val item = cartItem

        if (showProgress) {
            v.showLoading()
        }

        val create = presenter.createSingle()
        val flatMapper = Function1Adapter(ChangeCartItemSource(presenter, item), 8)
        val single = SingleFlatMap(create, flatMapper).observeOnMain()
        // Handlers are attached, and the request subscribed, only when observeOnMain returns a
        // non-null Single.
        if (single != null) {
            val observer = ConsumerSingleObserver(
                Function1Adapter(ChangeCartItemSuccess(v, showProgress, quantity, item), 9),
                Function1Adapter(ChangeCartItemError(v), 10)
            )
            single.subscribe(observer)
            // Adding the observer to the presenter's disposables keeps it with the presenter's
            // other subscriptions. When disposables is null, the observer is not recorded
            // anywhere.
            presenter.disposables?.add(observer)
        }
    }
}
