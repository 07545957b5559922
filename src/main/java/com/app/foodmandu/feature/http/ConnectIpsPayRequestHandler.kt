/*
 * Deserializes a response body into ConnectIpsMain with Gson and hands it to the success callback.
 * JSON parse errors and server failures go to the error callback as Throwables.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

class ConnectIpsPayRequestHandler(private val SuccessJsonStructure2: (ConnectIpsMain?) -> Unit,
                                  private val ErrorCompletion: (Throwable) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        val responseString = responseBody?.let { String(it) }

        // The anonymous TypeToken subclass captures the full ConnectIpsMain type for Gson.
        val connectIpsMainTypeToken = object : TypeToken<ConnectIpsMain>() {}

        val connectIpsResponse = try {
            // For a null or empty body Gson returns null instead of throwing, so the success
            // callback can receive null. Only JsonParseException is caught.
            Gson().fromJson<ConnectIpsMain?>(responseString, connectIpsMainTypeToken.type)
        } catch (e: JsonParseException) {
            ErrorCompletion(e)
            return
        }

        SuccessJsonStructure2(connectIpsResponse)
    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        ErrorCompletion(Throwable(error.localizedMessage))
    }

    override fun onServiceUnavailable(message: String?) {

    }

}
