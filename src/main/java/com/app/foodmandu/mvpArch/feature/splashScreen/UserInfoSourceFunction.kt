/*
 * Maps an auth token to a user info request. Each call wraps an ApiCallOnSubscribe in a new
 * SingleCreate, giving it the login interactor's update-profile repository, the token and the
 * presenter's disposables. Nothing runs until the returned Single is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class UserInfoSourceFunction(private val presenter: SplashScreenPresenter) :
    Function1<String, SingleSource<out UserInfoResponse>> {
    override operator fun invoke(token: String): SingleSource<out UserInfoResponse> {
        return SingleCreate<UserInfoResponse>(
            ApiCallOnSubscribe(
                presenter.loginInteractor.updateProfileRepository,
                token,
                presenter.disposables,
                5
            )
        )
    }

}
