/*
 * Forwards a successful guest login response to the splash screen view's onLoginSuccess handler.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.login.LoginResponseDto

internal class DoGuestLoginSuccessCallback(private val view: SplashScreenView) :
    Function1<LoginResponseDto, Unit> {
    override fun invoke(dto: LoginResponseDto) {
        view.onLoginSuccess(dto)
        dto.toString()
    }
}
