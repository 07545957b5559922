/*
 * Adapts the legacy client's callbacks for a category list to a Single: the body is parsed with
 * Gson through CategoryListTypeToken and emitted as a list, and failures become errors carrying a
 * message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.google.gson.Gson

import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

class SortCategoryListResponseHandler(
        val emitter: SingleEmitter<in Any>) : AsyncHttpResponseHandler {

    override fun onFailure(responseCode: Int, responseBody: String, error: Throwable) {
        if (error is UndeliverableException)
             emitter.onError(Throwable(error.cause?.localizedMessage))
        else
            emitter.onError(Throwable(error.localizedMessage))
    }

    /**
     * Service unavailability emits nothing, so this callback does not finish the Single.
     */
    override fun onServiceUnavailable(message: String?) {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        if (responseBody == null) {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
            return
        }
        val json = String(responseBody)
        val sortCategories = Gson().fromJson<List<Any>>(json, CategoryListTypeToken().type)
        // A null parse result, as for an empty body, is sent as the generic error.
        if (sortCategories != null) emitter.onSuccess(sortCategories)
        else InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
    }

    override fun onFinish() {

    }

}
