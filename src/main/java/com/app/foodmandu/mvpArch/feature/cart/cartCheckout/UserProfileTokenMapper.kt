/*
 * Maps an access token to a single-result request for the user profile. It builds the request from
 * the presenter's address interactor repository and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class UserProfileTokenMapper(private val presenter: CartCheckoutPresenter) : (String) -> SingleSource<out UserInfoResponse> {

    override fun invoke(accessToken: String): SingleSource<out UserInfoResponse> {
        // SingleCreate runs the subscriber only when the Single is subscribed, so no request
        // starts when this mapper returns.
        return SingleCreate(
            ApiCallOnSubscribe(
                presenter.manageDeliveryAddressInteractor.updateProfileRepository,
                accessToken,
                presenter.disposables,
                5
            )
        )
    }
}
