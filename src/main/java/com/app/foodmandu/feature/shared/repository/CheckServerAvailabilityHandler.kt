package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import io.reactivex.exceptions.UndeliverableException

/**
 * This class contains the implementation for ResponseHandler object.
 */
class CheckServerAvailabilityHandler : AsyncHttpResponseHandler {

    // No emitter is attached to report the results to, so the callbacks fail.
    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        throw NullPointerException()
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

    override fun onServiceUnavailable(responseBody: String?) {
        Throwable(responseBody)
        throw NullPointerException()
    }

    /**
     * Does nothing, so completion never throws, unlike the other three callbacks.
     */
    override fun onFinish() {

    }
}
