/*
 * Callbacks through which the splash flows report a social login, a regular login, a required
 * login, error text and loaded user info. The social login response may be null, but the provider
 * may not.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.userinfo.UserInfoResponse

interface SplashScreenView : BaseActivityView {
    fun onSocialLoginSuccess(
        loginResponse: LoginResponseDto?,
        socialProvider: SocialLogin
    )
    fun onLoginSuccess(loginResponse: LoginResponseDto)
    fun onLoginRequired()
    fun showErrorMessage(message: String)
    fun onUserInfoLoaded(userInfoResponse: UserInfoResponse)
}
