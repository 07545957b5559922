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
     * Every path ends in NullPointerException, whatever the error type or status code.
     */
    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        if (error is UndeliverableException) {
            Throwable(error.cause?.localizedMessage)
        } else {
            Throwable(error.localizedMessage)
        }
        throw NullPointerException()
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
