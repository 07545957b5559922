/*
 * Reads the "MsgText" string from a JSON response and gives it to the success callback. A parse
 * error or a missing key sends the exception's message to the error callback. Server failures
 * forward their response body text.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import org.json.JSONObject

class ClaimARPrizeHandler(private val SuccessJsonStructure2: (String) -> Unit,
                          private val ErrorCompletion: (String?) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        try {
            SuccessJsonStructure2(JSONObject(String(responseBody ?: byteArrayOf())).getString("MsgText")!!)

        }
        catch (e : Exception) {
            e.printStackTrace()
            ErrorCompletion(e.message!!)
        }
    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        ErrorCompletion(responseBody)
    }

    override fun onServiceUnavailable(message: String?) {
        // Here the message is passed on as it is, so it may be null.
        ErrorCompletion(message)
    }

}
