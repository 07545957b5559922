/*
 * Ends the progress display, then passes the server response to the view.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.model.response.GeneralSuccessResponse

class ChangePasswordSuccessHandler(private val view: ChangePasswordView) : Function1<GeneralSuccessResponse, Unit> {
    override fun invoke(generalSuccessResponse: GeneralSuccessResponse) {
        view.hideProgress()
        view.onPasswordChanged(generalSuccessResponse)
    }
}
