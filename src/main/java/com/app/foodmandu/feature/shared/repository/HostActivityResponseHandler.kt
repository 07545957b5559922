/*
 * Adapts an AsyncHttpResponseHandler callback to a Single emitter for a list of suggestions. On
 * success, the raw bytes are decoded as JSON into a list of SuggestCategoryModel and emitted. A
 * missing body or a JSON null becomes a fixed error message instead. On failure, the error's
 * message is emitted unless the emitter is already disposed. The service-unavailable and finish
 * callbacks do nothing, so neither of them settles the emitter.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.SuggestCategoryModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class HostActivityResponseHandler(val emitter: SingleEmitter<in List<out Any>>) : AsyncHttpResponseHandler {
    override fun onSuccess(statusCode: Int, response: ByteArray?) {
        when (response) {
            null -> InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
            else -> {
                val gson = Gson()
                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                val responseData = String(response)
                // The body is a JSON array of suggestions, as the tag list reads them. An empty body
                // or a JSON null yields null, which is handled below.
                val responseObject = gson.fromJson<List<out Any>>(
                    responseData, object :
                        TypeToken<List<SuggestCategoryModel?>?>() {}.type)
                if (responseObject != null) {
                    emitter.onSuccess(responseObject)
                } else {
                    InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
                }
            }
        }
    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        // The disposed check keeps a late failure from being sent to a subscriber that has already
        // gone away.
        if (!emitter.isDisposed) {
            if (error is UndeliverableException) {
                emitter.onError(Throwable(error.cause?.localizedMessage))
            } else {
                emitter.onError(Throwable(error.localizedMessage))
            }
        }
    }

    override fun onServiceUnavailable(errorMessage: String?) {

    }

    override fun onFinish() {

    }
}
