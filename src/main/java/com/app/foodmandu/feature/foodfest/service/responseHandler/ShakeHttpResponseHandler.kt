package com.app.foodmandu.feature.foodfest.service.responseHandler

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.http.ShakeHttpService
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the answer to a shake prize claim: `{"MsgType": "OK", "MsgText": ..., "Detail": ...}` is a
 * won claim, any other MsgType a refused one with MsgText as the reason.
 */
class ShakeHttpResponseHandler(private val listener: ShakeHttpService.ShakeClaimHttpServiceListener) :
    AsyncHttpResponseHandler {

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        try {
            val json = JSONObject(String(responseBody ?: byteArrayOf()))
            if (json.optString("MsgType").equals("OK", true)) {
                listener.onClaimSuccess(json.optString("MsgText"), json.optString("Detail"))
            } else {
                listener.onClaimError(json.optString("MsgText"))
            }
        } catch (e: JSONException) {
            listener.onClaimError(e.message ?: "")
        }
    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        // The server's Message is shown when the body carries one, the raw body otherwise.
        val message = try {
            JSONObject(responseBody).getString("Message")
        } catch (e: JSONException) {
            responseBody
        }
        listener.onClaimError(message)
    }

    override fun onServiceUnavailable(message: String?) {
        listener.onClaimError(message ?: "")
    }

    override fun onFinish() {}
}
