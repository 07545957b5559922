package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

/**
 * Success and failure both throw NullPointerException. Unavailability and finish do nothing.
 */
class ReorderResponseHandler : AsyncHttpResponseHandler {

    override fun onFailure(responseCode: Int, responseBody: String, throwable: Throwable) {
        throw NullPointerException()
    }

    override fun onServiceUnavailable(message: String?) {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        throw NullPointerException()
    }

    override fun onFinish() {

    }

}
