/*
 * Exposes the password-reset request as a cold Single whose work is done by
 * RepositoryTaskSubscriber each time it is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Calls SingleCreate directly rather than Single.create, so RxJavaPlugins assembly hooks are not
 * applied to the returned Single.
 */
class ForgotPasswordDialogRepository : BaseRepository()
{
    /** The reset-link request for [request]'s address (RepositoryTaskSubscriber case 4). */
    fun doHttpPasswordReset(token: String, request: ForgotPasswordRequest, disposables: CompositeDisposable?): Single<GeneralSuccessMessageResponse> =
        SingleCreate(RepositoryTaskSubscriber(this, token, request, disposables, 4))

}
