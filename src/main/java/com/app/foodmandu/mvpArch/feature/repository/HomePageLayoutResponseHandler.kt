/*
 * Routes a Retrofit response to a SingleEmitter of HomePageLayoutResponse, trying three cases in
 * order: a success with a body, then a 503, then the rest.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class HomePageLayoutResponseHandler constructor(
        private val event: SingleEmitter<in HomePageLayoutResponse>,
        private val repository: HomePageLayoutRepository
): Function1<Response<HomePageLayoutResponse>,Unit>
{
    override fun invoke(response: Response<HomePageLayoutResponse>)
    {
        when
        {
            // Both conditions must hold; a 2xx with a null body, such as 204, skips to the else
            // with a null error-body string.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            // A 503 bypasses errorFromResponse, and the emitted message is the literal code text.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
