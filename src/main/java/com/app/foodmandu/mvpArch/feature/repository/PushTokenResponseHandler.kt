/*
 * Routes a Retrofit response to a SingleEmitter of GeneralSuccessResponse, and uses
 * HomePageLayoutRepository's errorFromResponse for the codes it does not name.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class PushTokenResponseHandler constructor(
    private val event: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: HomePageLayoutRepository
): Function1<Response<GeneralSuccessResponse>, Unit>
{
    override fun invoke(response: Response<GeneralSuccessResponse>)
    {
        when
        {
            // No body check here: any 2xx, a null-body 204 included, goes to emitResponseBody.
            response.isSuccessful -> InlineHelpers.emitResponseBody(response, event)
            // A 503 and a 500 get readable texts instead of the code; every other non-2xx, for
            // example 404, goes to errorFromResponse with the error body.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("Service Unavailable", event)
            response.code() == 500 -> InlineHelpers.emitErrorMessage("Internal server error", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
