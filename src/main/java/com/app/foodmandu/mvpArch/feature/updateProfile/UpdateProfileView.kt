/*
 * Callbacks that the profile screen implements. The view actions here call only showUserInfo,
 * showSaveSuccess and showInfo, together with the hide methods from BaseView.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface UpdateProfileView : BaseView {
    fun showPhoneError()

    fun showInfo(message: String?)

    fun showFirstNameError()

    fun showLastNameError()

    fun showSaveSuccess(successResponse: GeneralSuccessResponse?)

    fun showProgress()

    fun showInvalidPhoneError()

    fun showUserInfo(userInfo: UserInfo)

}
