/*
 * Callback contract driven by the login callbacks in this package. Success handlers pass on the
 * response DTO or the profile. Error handlers call showError, onCartError or onSocialLoginError,
 * and most handlers first call hideProgress, inherited from BaseView.
 */
package com.app.foodmandu.mvpArch.feature.login

import androidx.annotation.StringRes
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.userinfo.UserInfoResponse

interface LoginView : BaseView {
    fun onSocialLoginSuccess(dto: LoginResponseDto?, socialEmail: SocialLogin?)
    fun onLoginSuccess(it: LoginResponseDto?)
    fun showMessageResource(@StringRes id: Int)
    fun showTitleResource(@StringRes id: Int)
    fun onUserProfileLoaded(it: UserInfoResponse?)
    fun showError(message: String?)
    fun showCartLoaded()
    fun onCartError()
    fun onSocialLoginError()
}
