/*
 * Wraps the FonePay payment call for a token in a Single built on PaymentCallOnSubscribe, with the
 * confirm interactor's repository and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.fonePay.FonePayConfig
import com.app.foodmandu.mvpArch.feature.repository.PaymentCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Both the cart id and the amount are nullable and reach the subscriber without any checks here.
 */
class FonePayRequest(private val presenter: CartCheckoutPresenter, private val shoppingCartId: Int?,
                     private val amount: Double?) : (String) -> SingleSource<out FonePayConfig> {
    override fun invoke(token: String): SingleSource<out FonePayConfig> {
        val repository = presenter.cartConfirmInteractor.repository
        // the last argument selects the call made by the shared subscriber
        return SingleCreate<FonePayConfig>(PaymentCallOnSubscribe(repository, token, shoppingCartId, amount, presenter.disposables, 4))

    }

}
