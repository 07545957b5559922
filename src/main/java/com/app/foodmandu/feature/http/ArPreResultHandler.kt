/*
 * Passes the raw response text to the success callback, except that a body equal to "[]" is sent
 * through onFailure instead. Failures and service-unavailable messages reach the error callback as
 * strings.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

class ArPreResultHandler(private val SuccessJsonStructure2: (String) -> Unit,
                         private val ErrorCompletion: (String?) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        // A null body becomes an empty string, which is not "[]", so it still reaches the success
        // callback.
        val response = String(responseBody ?: byteArrayOf())
        // An empty JSON array means there is no result
        if (response.equals("[]", ignoreCase = true)) onFailure(statusCode, "An error has occured", Throwable())
        else SuccessJsonStructure2(response)

    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        ErrorCompletion(responseBody)
    }

    override fun onServiceUnavailable(message: String?) {
        ErrorCompletion(message)
    }

}
