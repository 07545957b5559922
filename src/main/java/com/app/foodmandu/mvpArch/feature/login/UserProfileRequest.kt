/*
 * Turns a token into a Single: SingleCreate wraps ApiCallOnSubscribe, which is given the
 * profile-update repository, the token, the presenter's disposables and 5.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class UserProfileRequest(private val presenter: LoginPresenter) : (String) ->
SingleSource<out UserInfoResponse>? {
    /**
     * The return type is nullable, but loginInteractor is a non-null val, so the let block always
     * runs and a Single is always returned.
     */
    override fun invoke(token: String): SingleSource<out UserInfoResponse>? =
        presenter.loginInteractor?.let {
            SingleCreate(ApiCallOnSubscribe(it.updateProfileRepository, token, presenter.disposables, 5))
        }
}
