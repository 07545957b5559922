/*
 * Turns a token into a deferred Single that runs repository task 1 on the cart-confirm
 * interactor's repository, using the checkout request given at construction.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class CheckOutOrderSourceFactory(
    private val presenter: CartCheckoutPresenter,
    private val checkoutOrderRequest: CheckoutOrderRequest
) : Function1<String, SingleSource<CheckoutResponse>> {
    /**
     * A fresh subscriber is built on each call, so each token yields an independent source that
     * runs only when it is subscribed, while the presenter's disposables are shared across them.
     */
    override fun invoke(token: String): SingleSource<CheckoutResponse> {
        val repository = presenter.cartConfirmInteractor.repository
        // task 1: check out the order
        return SingleCreate(
            RepositoryTaskSubscriber(repository, token, checkoutOrderRequest, presenter.disposables, 1)
        )
    }
}
