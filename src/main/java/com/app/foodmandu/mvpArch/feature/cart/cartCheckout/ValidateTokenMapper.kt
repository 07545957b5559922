/*
 * Maps an access token to a single-result checkout validation request. It uses the
 * CheckoutValidate payload fixed at construction and the presenter's checkout repository and
 * disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.model.response.GeneralSuccessResponse

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class ValidateTokenMapper(
    private val presenter: CartCheckoutPresenter,
    private val checkoutValidate: CheckoutValidate
) : (String) -> SingleSource<out GeneralSuccessResponse> {

    override fun invoke(accessToken: String): SingleSource<out GeneralSuccessResponse> {
        // This ApiCallOnSubscribe comes from a different package than the one
        // UserProfileTokenMapper imports, and this overload also takes a payload. Nothing runs
        // until the Single is subscribed.
        return SingleCreate(
            ApiCallOnSubscribe(
                presenter.cartCheckoutInteractor.checkOutRepository,
                accessToken,
                checkoutValidate,
                presenter.disposables,
                0
            )
        )
    }
}
