/*
 * Screen contract for the deletion flow: the presenter pushes the loaded reason form and the
 * successful delete response through these two calls.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse

interface DeleteAccountView : BaseView {
    fun showDeleteForm(response: DeleteAccountFormResponse?)
    fun showDeleteSuccess(response: GeneralSuccessResponse)
}
