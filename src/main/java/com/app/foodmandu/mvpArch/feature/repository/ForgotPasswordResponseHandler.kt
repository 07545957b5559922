/*
 * Routes a Retrofit response to a SingleEmitter of GeneralSuccessMessageResponse: a success with a
 * body, then a 503, then any other outcome, tried in that order.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class ForgotPasswordResponseHandler constructor(
        private val event: SingleEmitter<in GeneralSuccessMessageResponse>,
        private val repository: ForgotPasswordDialogRepository
): Function1<Response<GeneralSuccessMessageResponse>,Unit>
{
    override fun invoke(response: Response<GeneralSuccessMessageResponse>)
    {
        when
        {
            // Both conditions must hold; a 2xx with a null body, such as 204, falls through to the
            // else.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            // A 503 never reaches errorFromResponse, and the emitted message is the literal code
            // text.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
