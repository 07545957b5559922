/*
 * Maps a token to a Single that wraps PaymentCallOnSubscribe for CyberSource, using the confirm
 * interactor's repository and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.app.foodmandu.mvpArch.feature.repository.PaymentCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Cart id and amount may be null and are passed on as they are; only the final argument differs
 * from the other payment requests.
 */
class CyberSourceRequest(private val presenter: CartCheckoutPresenter, private val shoppingCartId: Int?, private val amount: Double?) : (String) -> SingleSource<out CyberSourceMain> {
    override fun invoke(token: String): SingleSource<out CyberSourceMain> {
        val repository = presenter.cartConfirmInteractor.repository
        // the last argument selects the call made by the shared subscriber
        return SingleCreate<CyberSourceMain>(PaymentCallOnSubscribe(repository, token, shoppingCartId, amount, presenter.disposables, 1))
    }

}
