/*
 * Forwards deletion-form and delete requests to a DeleteAccountRepository it owns. The auth token,
 * the request and the caller's disposable container pass through unchanged, and it adds no logic
 * of its own.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import io.reactivex.disposables.CompositeDisposable

class DeleteAccountInteractor {
    private val repository = DeleteAccountRepository()

    fun getDeleteForm(authToken: String, disposables: CompositeDisposable?) =
        repository.getDeleteForm(authToken, disposables)

    fun requestToDelete(authToken: String, request: DeleteAccountRequest?, disposables: CompositeDisposable?) =
        repository.requestToDelete(authToken, request, disposables)
}
