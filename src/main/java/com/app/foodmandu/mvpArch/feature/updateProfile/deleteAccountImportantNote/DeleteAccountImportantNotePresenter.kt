/*
 * Presenter for the note screen; reading its lateinit interactor before createPresenter assigns it
 * throws.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BasePresenter

class DeleteAccountImportantNotePresenter: BasePresenter<DeleteAccountImportantNoteView>() {

	lateinit var interactor: DeleteAccountImportantNoteInteractor


}
