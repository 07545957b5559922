/*
 * Holds the interactor whose repository ChangePasswordSingleFactory reads.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BasePresenter

class ChangePasswordPresenter : BasePresenter<ChangePasswordView>() {

    val interactor: ChangePasswordInteractor = ChangePasswordInteractor()

}
