/*
 * Shows the delete success dialog and hides progress; the response must be non-null, since the !!
 * throws otherwise.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class DeleteAccountSuccessHandler(private val view: DeleteAccountView) : Function1<GeneralSuccessResponse?, Unit> {
    override fun invoke(response: GeneralSuccessResponse?) {
        view.showDeleteSuccess(response!!)
        view.hideProgress()
    }
}
