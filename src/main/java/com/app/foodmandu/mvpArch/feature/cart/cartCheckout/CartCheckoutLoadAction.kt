package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Mode 0 loads the user profile, and any other mode loads the shopping cart. Both clear loading
 * first and chain on prepareRequest().
 */
class CartCheckoutLoadAction(
    private val presenter: CartCheckoutPresenter,
    private val mode: Int
) : MvpBasePresenter.ViewAction<CartCheckoutView> {
    override fun run(view: CartCheckoutView) {
        val cartCheckoutView = view
        when (mode) {
            0 -> {
                cartCheckoutView.hideLoading()
                val disposable = presenter.prepareRequest()
                    .flatMap(RxLambdaAdapter(GetUserProfileMapper(presenter), 0)).observeOnMain()?.subscribe(
                        RxLambdaAdapter(GetUserProfileSuccessHandler(cartCheckoutView), 1),
                        RxLambdaAdapter(GetUserProfileErrorHandler(cartCheckoutView), 2)
                    )
                // A null result from observeOnMain() skips the subscription. Tracking it lets it
                // be disposed with the presenter's other requests.
                if (disposable != null) {
                    presenter.compositeDisposable?.add(disposable)
                }
            }
            else -> {
                cartCheckoutView.hideLoading()
                val disposable = presenter.prepareRequest()
                    .flatMap(RxLambdaAdapter(GetShoppingCartMapper(presenter), 23)).observeOnMain()?.subscribe(
                        RxLambdaAdapter(GetShoppingCartSuccessHandler(cartCheckoutView), 24),
                        RxLambdaAdapter(GetShoppingCartErrorHandler(cartCheckoutView), 25)
                    )
                if (disposable != null) {
                    presenter.compositeDisposable?.add(disposable)
                }
            }
        }
    }
}
