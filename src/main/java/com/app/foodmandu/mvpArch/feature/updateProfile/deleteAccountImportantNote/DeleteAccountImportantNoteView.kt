/*
 * Contract for the note screen: showDeleteForm gets a form response that may be null and whether
 * the confirm button asked for it.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse

interface DeleteAccountImportantNoteView: BaseView {

	fun showDeleteForm(
		response: DeleteAccountFormResponse?,
		fromBtnConfirm: Boolean,
	)

}
