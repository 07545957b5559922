/*
 * Hides progress, then passes the login response and the SocialLogin captured at construction to
 * onSocialLoginSuccess.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto

internal class SocialLoginSuccess(private val view: LoginView, private val socialLogin: SocialLogin) : (LoginResponseDto) -> Unit {
    override fun invoke(it: LoginResponseDto) {
        view.hideProgress()
        view.onSocialLoginSuccess(it, socialLogin)
    }
}
