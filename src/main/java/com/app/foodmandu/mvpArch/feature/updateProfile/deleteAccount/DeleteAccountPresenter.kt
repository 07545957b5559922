/*
 * Drives the deletion flow for an attached DeleteAccountView: loading the form and clearing user
 * data run as DeleteAccountViewAction instances, while deleteAccount builds its own chain.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.mvpArch.feature.account.AccountInteractor
import com.app.foodmandu.util.extensions.observeOnMain

class DeleteAccountPresenter : BasePresenter<DeleteAccountView>() {

    /**
     * Public because DeleteAccountRequestMapper, DeleteFormRequestMapper and
     * DeleteAccountViewAction call it through this presenter.
     */
    val interactor = DeleteAccountInteractor()
    val accountInteractor = AccountInteractor()

    fun getDeleteForm() {
        ifViewAttached(DeleteAccountViewAction(this, 1))
    }

    fun deleteAccount(request: DeleteAccountRequest?) {
        ifViewAttached { view ->
            view.hideLoading()
            // The string emitted by createSingle becomes the auth token for the delete call, and
            // results are handled on the main thread.
            val subscribe = createSingle()
                .flatMap(DeleteAccountRequestMapper(this, request)::invoke)
                .observeOnMain()
                ?.subscribe(DeleteAccountSuccessHandler(view)::invoke, DeleteAccountErrorHandler(view)::invoke)
            // Tracked in the presenter's disposables so the request can be cancelled along with
            // them.
            subscribe?.let { disposables?.add(it) }
        }
    }

    fun deleteAllUserInfo() {
        ifViewAttached(DeleteAccountViewAction(this, 0))
    }
}
