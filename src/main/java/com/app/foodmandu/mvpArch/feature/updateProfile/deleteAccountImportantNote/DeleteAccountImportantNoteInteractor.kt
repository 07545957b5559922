/*
 * Holds one delete-account repository per interactor for the form request.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

class DeleteAccountImportantNoteInteractor {

	val repository = DeleteAccountRepository()
}
