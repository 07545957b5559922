/*
 * On a social-login failure, hides progress and calls onSocialLoginError without a message.
 */
package com.app.foodmandu.mvpArch.feature.login

internal class SocialLoginError(private val view: LoginView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        view.hideProgress()
        view.onSocialLoginError()
    }
}
