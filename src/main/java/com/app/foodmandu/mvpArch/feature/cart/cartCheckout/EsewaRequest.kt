/*
 * Creates a Single for the eSewa config from a token, using PaymentOrNotificationSubscriber
 * instead of PaymentCallOnSubscribe because this call also needs the prvData string, selected by
 * TYPE_ESEWA.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.esewa.EsewaConfigResponse
import com.app.foodmandu.mvpArch.feature.repository.PaymentOrNotificationSubscriber

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Unlike the cart id and amount, prvData is non-null and is passed to the subscriber together with
 * them.
 */
class EsewaRequest(private val presenter: CartCheckoutPresenter, private val shoppingCartId: Int?, private val amount: Double?, private val prvData: String) : (String) -> SingleSource<out EsewaConfigResponse> {
    override fun invoke(token: String): SingleSource<out EsewaConfigResponse> {
        val repository = presenter.cartConfirmInteractor.repository
        // the last argument selects the call made by the shared subscriber
        return SingleCreate<EsewaConfigResponse>(PaymentOrNotificationSubscriber(repository, token, shoppingCartId, amount, prvData, presenter.disposables, PaymentOrNotificationSubscriber.TYPE_ESEWA))
    }

}
