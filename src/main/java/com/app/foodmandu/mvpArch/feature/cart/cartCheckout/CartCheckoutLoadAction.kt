/*
 * A view action that loads checkout data through the presenter. createSingle() supplies the first
 * value, a mapper flatMaps it into the real request, and handlers bound to the view receive the
 * result or the error.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Mode 0 loads the user profile, and any other mode loads the shopping cart. Both clear loading
 * first and chain on createSingle().
 */
class CartCheckoutLoadAction(
    private val presenter: CartCheckoutPresenter,
    private val mode: Int
) : MvpBasePresenter.ViewAction<CartCheckoutView> {
    override fun run(view: CartCheckoutView) {
        val cartCheckoutView = view
        // The two branches differ only in mapper and handlers: mode 0 uses UserProfileTokenMapper
        // with the profile handlers, and any other value, such as 5, uses ShoppingCartTokenMapper
        // with the cart consumers.
        when (mode) {
            0 -> {
                cartCheckoutView.hideLoading()
                val disposable = presenter.createSingle()
                    .flatMap(RxLambdaAdapter(UserProfileTokenMapper(presenter), 0)).observeOnMain()?.subscribe(
                        RxLambdaAdapter(UserProfileResponseHandler(cartCheckoutView), 1),
                        RxLambdaAdapter(UserProfileErrorHandler(cartCheckoutView), 2)
                    )
                // In both branches the disposable is dropped when either the subscription or
                // presenter.disposables is null.
                if (disposable != null) {
                    presenter.disposables?.add(disposable)
                }
            }
            else -> {
                cartCheckoutView.hideLoading()
                val disposable = presenter.createSingle()
                    .flatMap(RxLambdaAdapter(ShoppingCartTokenMapper(presenter), 23)).observeOnMain()?.subscribe(
                        RxLambdaAdapter(ShoppingCartConsumer(cartCheckoutView), 24),
                        RxLambdaAdapter(ShoppingCartErrorConsumer(cartCheckoutView), 25)
                    )
                if (disposable != null) {
                    presenter.disposables?.add(disposable)
                }
            }
        }
    }
}
