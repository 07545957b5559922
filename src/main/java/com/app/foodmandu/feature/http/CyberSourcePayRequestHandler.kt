/*
 * Deserializes a response body into CyberSourceMain with Gson and passes the result to the success
 * callback. Parse errors and server failures go to the error callback as Throwables.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

class CyberSourcePayRequestHandler(private val SuccessJsonStructure2: (CyberSourceMain?) -> Unit,
                                   private val ErrorCompletion: (Throwable) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        val responseString = responseBody?.let { String(it) }

        val type = object : TypeToken<CyberSourceMain>() {}.type

        val gson = try {
            // For a null or empty body Gson returns null, so null reaches the success callback.
            // Only JsonParseException is caught here.
            Gson().fromJson<CyberSourceMain?>(responseString, type)
        } catch (e: JsonParseException) {
            ErrorCompletion(e)
            return
        }

        SuccessJsonStructure2(gson)
    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        ErrorCompletion(Throwable(error.localizedMessage))
    }

    override fun onServiceUnavailable(message: String?) {

    }

}
