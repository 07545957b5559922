/*
 * Turns the legacy client's callbacks for the checkout configuration into a Single: a successful
 * body is parsed with Gson into a CheckoutConfig and emitted, and failures become errors carrying
 * a message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.google.gson.Gson

import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

class CheckoutConfigResponseHandler(val emitter: SingleEmitter<in Any>):  AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onFailure(responseCode: Int, responseBody: String, error: Throwable) {
        // An UndeliverableException wraps the real failure, so its cause's message is used.
        if (error is UndeliverableException)
            emitter.onError(Throwable(error.cause?.localizedMessage))
        else emitter.onError(Throwable(error.localizedMessage))
    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        if (responseBody == null) {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
            return
        }
        val json = String(responseBody)
        val checkoutConfig = Gson().fromJson<CheckoutConfig>(json, CheckoutConfigTypeToken().type)
        // Gson returns null for an empty JSON text, which is sent as the generic error rather than
        // as a null success.
        if (checkoutConfig != null) emitter.onSuccess(checkoutConfig)
        else InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
    }

    override fun onServiceUnavailable(message: String?) {

    }

}
