/*
 * Maps a token to a Single that runs the profile request through the update-profile repository and
 * registers its work in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Turns the token into the profile request, whose answer carries the user's addresses.
 */
internal class GetUserProfileMapper(private val presenter: ManageDeliveryAddressPresenter) : (String) -> SingleSource<UserInfoResponse> {
    /**
     * Nothing runs until the returned Single is subscribed, and each call builds a fresh one for
     * its token.
     */
    override fun invoke(token: String): SingleSource<UserInfoResponse> = SingleCreate(
        ApiCallOnSubscribe(presenter.manageDeliveryAddressInteractor.updateProfileRepository, token, presenter.disposables, 5)
    )
}
