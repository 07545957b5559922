/*
 * Turns an auth token into a deferred IME Pay request. The returned SingleCreate runs
 * PaymentCallOnSubscribe only when something subscribes. It uses the presenter's repository and
 * disposables, together with the cart id and amount fixed when the mapper was built. Either of
 * those may be null and is passed on as it is.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import com.app.foodmandu.mvpArch.feature.repository.PaymentCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ImePayTokenMapper(private val presenter: CartCheckoutPresenter,
                                 private val shoppingCartId: Int?,
                                 private val amount: Double?) : (String) -> SingleSource<out ImePayResponse> {
    override fun invoke(token: String): SingleSource<out ImePayResponse> {
        // Request type 0 is the IME Pay call
        return SingleCreate<ImePayResponse>(PaymentCallOnSubscribe(presenter.cartConfirmInteractor.repository,
                token, shoppingCartId, amount, presenter.disposables, 0))
    }
}
