package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.liveStreaming.LiveStreaming
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

/**
 * A parsed body reaches the emitter; failures surface only as thrown exceptions.
 */
class VendorAvailabilityResponseHandler(private val emitter: SingleEmitter<in LiveStreaming>) : AsyncHttpResponseHandler {
    override fun onSuccess(statusCode: Int, response: ByteArray?) {
        val gson = Gson()
        // A null body becomes an empty string, and Gson returns null for empty input.
        val responseData = String(response ?: byteArrayOf())
        val liveStreaming =
            gson.fromJson<LiveStreaming>(responseData, object : TypeToken<LiveStreaming>() {}.type)
        if (liveStreaming != null) {
            emitter.onSuccess(liveStreaming)
        } else {
            emitter.onError(Throwable("Something went wrong. Please try again later"))
        }
    }

    /**
     * Every failure reaches the caller as a thrown Throwable carrying the error message, without
     * the status code.
     */
    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        if (error is UndeliverableException) {
            throw Throwable(error.cause?.localizedMessage, error)
        } else {
            throw Throwable(error.localizedMessage, error)
        }
    }


    override fun onServiceUnavailable(errormessage: String?) {

    }

    override fun onFinish() {

    }
}
