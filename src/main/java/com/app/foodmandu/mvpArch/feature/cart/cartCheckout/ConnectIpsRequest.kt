/*
 * Turns a token into a Single that runs the ConnectIps payment call, using the repository from the
 * confirm interactor rather than the checkout one.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.mvpArch.feature.repository.PaymentCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The cart id and amount are nullable and are handed on untouched, so any null check must happen
 * before this class or inside PaymentCallOnSubscribe.
 */
class ConnectIpsRequest(private val presenter: CartCheckoutPresenter, private val shoppingCartId: Int?, private val amount: Double?) : (String) -> SingleSource<out ConnectIpsMain> {
    override fun invoke(token: String): SingleSource<out ConnectIpsMain> {
        val repository = presenter.cartConfirmInteractor.repository
        // the last argument selects the call made by the shared subscriber
        return SingleCreate<ConnectIpsMain>(PaymentCallOnSubscribe(repository, token, shoppingCartId, amount, presenter.disposables, 3))
    }

}
