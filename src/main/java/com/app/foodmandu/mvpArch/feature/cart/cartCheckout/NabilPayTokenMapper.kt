/*
 * Turns an auth token into a deferred Nabil Pay request. The returned SingleCreate starts
 * PaymentCallOnSubscribe only when something subscribes. It uses the presenter's repository and
 * disposables, plus the cart id and amount fixed when the mapper was built, and a null for either
 * is passed on unchanged.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import com.app.foodmandu.mvpArch.feature.repository.PaymentCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class NabilPayTokenMapper(private val presenter: CartCheckoutPresenter,
                                   private val shoppingCartId: Int?,
                                   private val amount: Double?) : (String) -> SingleSource<out NabilPayResponse> {
    override fun invoke(token: String): SingleSource<out NabilPayResponse> {
        // Request type 2 is the Nabil Pay call
        return SingleCreate<NabilPayResponse>(PaymentCallOnSubscribe(presenter.cartConfirmInteractor.repository,
                token, shoppingCartId, amount, presenter.disposables, 2))
    }
}
