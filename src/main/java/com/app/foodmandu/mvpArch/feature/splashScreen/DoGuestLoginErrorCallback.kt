/*
 * Handles a failed guest login by hiding the progress indicator and showing the error's localized
 * message.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

internal class DoGuestLoginErrorCallback(private val view: SplashScreenView) :
    Function1<Throwable,Unit> {

    override operator fun invoke(e: Throwable) {
        view.hideProgress()
        view.showErrorMessage(e.localizedMessage)
    }


}
