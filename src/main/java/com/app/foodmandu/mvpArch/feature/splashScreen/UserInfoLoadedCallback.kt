/*
 * Forwards a loaded user info response to the view's onUserInfoLoaded, using the view fixed at
 * construction.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.response.userinfo.UserInfoResponse

internal class UserInfoLoadedCallback(splashScreenView: SplashScreenView) :
    Function1<UserInfoResponse,Unit> {
    private val view: SplashScreenView

    override fun invoke(response: UserInfoResponse) {
        this.view.onUserInfoLoaded(response)
    }

    init {
        this.view = splashScreenView
    }
}
