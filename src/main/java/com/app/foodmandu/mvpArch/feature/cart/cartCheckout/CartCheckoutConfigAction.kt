/*
 * A view action that hides loading, then subscribes to a Single built from
 * ConfigRequestSource(page, pageSize), sending its value to CheckoutConfigSuccessHandler and its
 * error to CheckoutConfigErrorHandler, both bound to the same view.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.ConfigRequestSource
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single

/**
 * Unlike the other actions, this builds its Single straight from ConfigRequestSource and does not
 * chain on createSingle().
 */
class CartCheckoutConfigAction(
    private val presenter: CartCheckoutPresenter,
    private val page: Int,
    private val pageSize: Int
) : MvpBasePresenter.ViewAction<CartCheckoutView> {
    override fun run(view: CartCheckoutView) {
        val cartCheckoutView = view
        cartCheckoutView.hideLoading()
        val disposable = Single.create(ConfigRequestSource(page, pageSize)).observeOnMain()?.subscribe(
            RxLambdaAdapter(CheckoutConfigSuccessHandler(cartCheckoutView), 3),
            RxLambdaAdapter(CheckoutConfigErrorHandler(cartCheckoutView), 4)
        )
        // The subscription is tracked only when observeOnMain returned a stream and
        // presenter.disposables is non-null; otherwise nothing holds it.
        if (disposable != null) {
            presenter.disposables?.add(disposable)
        }
    }
}
