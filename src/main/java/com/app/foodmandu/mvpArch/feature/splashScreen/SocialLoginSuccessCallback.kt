/*
 * Passes a social login response, possibly null, to the view together with the SocialLogin fixed
 * at construction, so the view can tell which login produced the response.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto

internal class SocialLoginSuccessCallback(splashScreenView: SplashScreenView,
                                          private val socialLogin: SocialLogin) :
    Function1<LoginResponseDto?,Unit>
{
    override fun invoke(response: LoginResponseDto?) {
        view.onSocialLoginSuccess(response, socialLogin)
    }

    private val view: SplashScreenView

    init {
        this.view = splashScreenView
    }
}
