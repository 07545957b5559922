/*
 * Ends the validate-request Single from a Retrofit response: success emits the body, a 503 sends
 * the "503" message, and other codes get CheckOutRepository's mapped error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse

import io.reactivex.SingleEmitter

import retrofit2.Response

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

class ValidateRequestResponseHandler(val event: SingleEmitter<in GeneralSuccessResponse>,
                                     private val repository: CheckOutRepository) : (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        response.body()
        when {
            // Unlike the other response handlers, success is not checked for a null body;
            // emitResponseBody receives the response as it is.
            response.isSuccessful -> {
                InlineHelpers.emitResponseBody(response, event)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503", event)
            }
            else -> {
                event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
            }
        }
    }

}
