/*
 * A view action with three request modes. Each starts from presenter.createSingle(), flatMaps into
 * a request built from the untyped payload, and subscribes success and error handlers bound to the
 * view. Each mode casts the payload differently: FoodCart for mode 0, nullable Int for mode 1, and
 * FavouriteItem for any other mode. Subscriptions are added to presenter.disposables under the
 * same null checks as in the other actions.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class CartCheckoutPresenterAction(
    private val presenter: CartCheckoutPresenter,
    private val payload: Any?,
    private val mode: Int
) : MvpBasePresenter.ViewAction<CartCheckoutView> {
    override fun run(view: CartCheckoutView) {
        val cartCheckoutView = view
        when (mode) {
            0 -> {
                // A payload that is null or not a FoodCart throws ClassCastException here, before
                // any request is built.
                val cost = payload as FoodCart
                val disposable = presenter.createSingle().flatMap(
                    RxLambdaAdapter(
                        ChangeCartItemSourceFactory(
                            presenter,
                            cost
                        ),
                        20
                    )
                ).observeOnMain()?.subscribe(
                    RxLambdaAdapter(ChangeCartItemSuccessHandler(cartCheckoutView), 21),
                    RxLambdaAdapter(ChangeCartItemErrorHandler(cartCheckoutView), 22)
                )
                if (disposable != null) {
                    presenter.disposables?.add(disposable)
                }
            }

            // Mode 1 hides loading first, while mode 0 leaves the loading state untouched.
            1 -> {
                cartCheckoutView.hideLoading()
                // The cast to Int? passes null through to CartDetailRequest, but any non-Int
                // payload still throws.
                val disposable = presenter.createSingle().flatMap(
                    RxLambdaAdapter(
                        CartDetailRequest(
                            presenter,
                            payload as Int?
                        ),
                        29
                    )
                ).observeOnMain()
                    ?.subscribe(
                        RxLambdaAdapter(CartDetailSuccess(cartCheckoutView), 0),
                        RxLambdaAdapter(CartDetailError(cartCheckoutView), 1)
                    )
                if (disposable != null) {
                    presenter.disposables?.add(disposable)
                }
            }

            else -> {
                // Any mode other than 0 and 1, such as 2, lands here and needs a non-null
                // FavouriteItem.
                val item = payload as FavouriteItem
                cartCheckoutView.hideLoading()
                val disposable = presenter.createSingle().flatMap(
                    RxLambdaAdapter(
                        FavouriteTokenMapper(
                            presenter,
                            item
                        ),
                        5
                    )
                ).observeOnMain()?.subscribe(
                    RxLambdaAdapter(FavouriteResponseHandler(cartCheckoutView), 6),
                    RxLambdaAdapter(FavouriteErrorHandler(cartCheckoutView), 7)
                )
                if (disposable != null) {
                    presenter.disposables?.add(disposable)
                }
            }
        }
    }
}
