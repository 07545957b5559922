/*
 * On a user info failure, hides the progress indicator and prints the stack trace; no message
 * reaches the view.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

internal class UserInfoErrorCallback(splashScreenView: SplashScreenView) :
    Function1<Throwable,Unit>
{
    override fun invoke(t: Throwable) {
        this.view.hideProgress()
        t.printStackTrace()
    }

    private val view: SplashScreenView

    init {
        this.view = splashScreenView
    }
}
