/*
 * Handles a successful sign-up by hiding progress and passing the response, which may be null, to
 * the view.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class SignUpSuccessHandler(val view: SignUpView) : (GeneralSuccessResponse?) -> Unit {
    override fun invoke(generalSuccessResponse: GeneralSuccessResponse?) {
        view.hideProgress()
        view.showResponse(generalSuccessResponse)
    }
}
