/*
 * Settles an AppInfoResponse Single from a Retrofit reply, with the repository used only to build
 * errors for failures other than 503.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * AppInfoResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class AppInfoResponseHandler(
    private val event: SingleEmitter<in AppInfoResponse>,
    private val repository: AppInfoRepository
) : Function1<Response<AppInfoResponse>, Unit> {
    override fun invoke(response: Response<AppInfoResponse>) {
        when {
            // A 2xx with a null body falls through; e.g. a 200 with no body reaches
            // errorFromResponse(200, null), as errorBody() is null on success.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
           else -> {
               event.onError(
                   repository.errorFromResponse(
                       response.code(),
                       response.errorBody()?.string()
                   )
               )
            }
        }
    }

}
