/*
 * Runs the account-deletion request for an attached delete-account view. A single from the
 * presenter is flat-mapped into the delete call and observed on the main thread. Its success and
 * error results go to handlers bound to the view.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class DeleteAccountAction(
	val presenter: DeleteAccountPresenter,
	val request: DeleteAccountRequest,
) : MvpBasePresenter.ViewAction<MvpView> {

	override fun run(view: MvpView) {
		// The cast throws ClassCastException if this runs against any other view type.
		view as DeleteAccountView
		view.hideLoading()
		val create = presenter.createSingle()
		val deleteCall = DeleteAccountRequestMapper(presenter, request)
		val deleteMapper = Function1Adapter(deleteCall, 1)
		val single = create.flatMap(deleteMapper).observeOnMain()
		if (single != null) {
			val onSuccess = DeleteAccountSuccessHandler(view)
			val successConsumer = Function1Adapter(onSuccess, 2)
			val onError = DeleteAccountErrorHandler(view)
			val errorConsumer = Function1Adapter(onError, 3)
			val observer = single.subscribe(successConsumer, errorConsumer)
			val disposables = presenter.disposables
			// The subscription is tracked only when the presenter has a disposables container.
			if (disposables != null) disposables.add(observer)
		}
	}
}
