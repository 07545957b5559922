/*
 * Passes the profile to the view directly, then hands a ProfileViewAction built from the presenter
 * and 1 to the presenter's ifViewAttached.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.response.userinfo.UserInfoResponse

internal class UserProfileLoaded(private val view: LoginView,private val presenter : LoginPresenter) :
    (UserInfoResponse) -> Unit {
    override fun invoke(it: UserInfoResponse) {
        view.onUserProfileLoaded(it)
        presenter.ifViewAttached(ProfileViewAction(presenter, 1))
    }
}
