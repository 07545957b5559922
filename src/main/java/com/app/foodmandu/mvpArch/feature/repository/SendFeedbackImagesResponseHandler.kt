/*
 * Resolves the image upload reply on the emitter with the same success, 503 and error rules as the
 * other handlers. It then releases the error body's resources.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class SendFeedbackImagesResponseHandler(
    private val event: SingleEmitter<in FeedbackImageResponse>,
    private val repository: SendFeedbackRepository
) :
    (Response<FeedbackImageResponse>) -> Unit {
    override fun invoke(response: Response<FeedbackImageResponse>) {
        // A 2xx reply with a null body is treated as a failure and goes to errorFromResponse.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, event)
        }
        else if (response.code() == 503)
            InlineHelpers.emitErrorMessage("503", event)
        else{
            event.onError(
                repository.errorFromResponse(response.code(), response.errorBody()?.string())
            )
        }
        // This runs after whichever branch fired. On success errorBody() is null and nothing is
        // closed.
        response.errorBody()?.close()

    }
}
