/*
 * Turns a token into a deferred gateway lookup. SingleCreate wraps
 * PaymentOrNotificationSubscriber, which gets the presenter's repository and disposables along
 * with the code, the cart id and the payment field of cartUserDetail. Nothing is requested until
 * something subscribes. A null cartUserDetail is passed on as a null payment.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.mvpArch.feature.repository.PaymentOrNotificationSubscriber

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ThirdPartyGatewayTokenMapper(private val presenter: CartCheckoutPresenter,
                                            private val code: String?,
                                            private val shoppingCartId: Int?,
                                            private val cartUserDetail: CartUserDetail?

) : (String) -> SingleSource<out ThirdPartyGatewayResponse> {
    override fun invoke(token: String): SingleSource<out ThirdPartyGatewayResponse> {
        return SingleCreate<ThirdPartyGatewayResponse>(PaymentOrNotificationSubscriber(presenter.cartConfirmInteractor.repository,
                token, code, shoppingCartId, cartUserDetail?.payment, presenter.disposables))
    }
}
