/*
 * Forwards a successful login response to onLoginSuccess without calling hideProgress, unlike the
 * error handler.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.login.LoginResponseDto

internal class DoLoginSuccess(private val view: LoginView) : (LoginResponseDto) -> Unit {
    override fun invoke(it: LoginResponseDto) {
        view.onLoginSuccess(it)
        it.toString()
    }
}
