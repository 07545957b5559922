/*
 * Routes a Retrofit response to a SingleEmitter of NotificationResponse, trying three cases in
 * order: any 2xx, then a 503, then everything else through the NotificationRepository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.NotificationResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class NotificationResponseHandler constructor(
    private val event: SingleEmitter<in NotificationResponse>,
    private val repository: NotificationRepository
): Function1<Response<NotificationResponse>, Unit>
{
    override fun invoke(response: Response<NotificationResponse>)
    {
        val body = response.body()
        when
        {
            // Unlike the sibling handlers, this checks no body, so every 2xx, a null-body 204
            // included, reaches emitResponseBody.
            response.isSuccessful-> InlineHelpers.emitResponseBody(response, event)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
