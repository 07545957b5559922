/*
 * Fetches the delete-account form for the note screen and passes the result to its view. The
 * presenter's single is flat-mapped into a SingleCreate built on the interactor's repository, then
 * observed on the main thread. On success, the response and the fromBtnConfirm flag go to
 * showDeleteForm. On failure, the error's localized message is shown as a toast. Both paths then
 * hide progress.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.repository.ActionCallOnSubscribe
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.storeSearch.Function1Wrapper
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class DeleteFormViewAction(
	val presenter: DeleteAccountImportantNotePresenter,
	val fromBtnConfirm: Boolean,
) : MvpBasePresenter.ViewAction<MvpView> {

	override fun run(view: MvpView) {
		view as DeleteAccountImportantNoteView
		view.hideLoading()
		val create = presenter.createSingle()
		// Takes the String emitted by createSingle as token and builds the form request source
		// from it.
		val formRequest: (String) -> SingleSource<out DeleteAccountFormResponse> = { token ->
			val repository = presenter.interactor.repository
			SingleCreate<DeleteAccountFormResponse>(
				ActionCallOnSubscribe(repository, token, presenter.disposables, 1)
			)
		}

		val formMapper = Function1Wrapper(formRequest, 8)
		val single = create.flatMap(formMapper).observeOnMain()
		if (single != null) {
			val onSuccess: (DeleteAccountFormResponse?) -> Unit = { response ->
				view.showDeleteForm(response, fromBtnConfirm)
				view.hideProgress()
			}


			val successConsumer = Function1Wrapper(onSuccess, 9)
			val onError: (Throwable) -> Unit = {
				view.showToast(it.localizedMessage)

				view.hideProgress()
			}
			val errorConsumer = Function1Wrapper(onError, 10)
			val observer = single.subscribe(successConsumer, errorConsumer)
			val disposables = presenter.disposables
			// The subscription is tracked only when disposables is non-null.
			if (disposables != null) disposables.add(observer)
		}
	}
}
