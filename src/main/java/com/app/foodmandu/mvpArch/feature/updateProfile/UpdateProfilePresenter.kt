/*
 * Profile presenter that holds the interactor whose repository the view actions call.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.feature.shared.base.BasePresenter

class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {

    val interactor = UpdateProfileInteractor()

}
