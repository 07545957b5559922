/*
 * On a profile failure, hides progress and prints the stack trace. The view receives no error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.login

internal class UserProfileError(private val view: LoginView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        view.hideProgress()
        it.printStackTrace()
    }
}
