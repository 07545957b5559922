/*
 * Presenter for the sign-up screen. Its interactor supplies the repository used for requests.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BasePresenter

class SignUpPresenter : BasePresenter<SignUpView>() {

    val interactor: SignUpInteractor = SignUpInteractor()

}
