/*
 * Any social login failure, even a null throwable, makes the view ask the user to log in.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

internal class SocialLoginErrorCallback(splashScreenView: SplashScreenView) :
    Function1<Throwable?,Unit>
{

    override fun invoke(t: Throwable?) {
        view.onLoginRequired()
    }

    private val view: SplashScreenView

    init {
        this.view = splashScreenView
    }
}
