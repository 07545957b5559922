/*
 * Exposes the two delete-account calls as lazy Singles built on RxJava's SingleCreate. Nothing
 * runs until subscription, and each new subscription runs the wrapped subscribe object again. Both
 * calls hand that object this repository, the auth token, the optional disposable container and
 * the case number 1.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class DeleteAccountRepository : BaseRepository() {

    /** The reasons and notes of the delete-account form (ActionCallOnSubscribe case 1). */
    fun getDeleteForm(authToken: String, disposables: CompositeDisposable?): Single<DeleteAccountFormResponse> =
        SingleCreate(ActionCallOnSubscribe(this, authToken, disposables, 1))

    /** The account deletion request (ApiCallOnSubscribe case 1). */
    fun requestToDelete(authToken: String, request: DeleteAccountRequest?, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        SingleCreate(ApiCallOnSubscribe(this, authToken, request, disposables, 1))
}
