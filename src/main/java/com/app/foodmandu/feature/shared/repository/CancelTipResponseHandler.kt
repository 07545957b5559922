/*
 * Turns the reply of a tip-cancel call into one result on an RxJava SingleEmitter. It reads the
 * JSON fields MsgType and MsgText on success and Message on failure, while the unavailable and
 * finish callbacks do nothing.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import io.reactivex.SingleEmitter
import org.json.JSONException
import org.json.JSONObject

class CancelTipResponseHandler(val emitter: SingleEmitter<in String>) :
    AsyncHttpResponseHandler {

    override fun onServiceUnavailable(s: String?) {}

    override fun onSuccess(respCode: Int, bodyData: ByteArray?) {
        try {
            // A null body becomes empty text, which JSONObject rejects, so it lands in the catch.
            val inputAsString = String(bodyData ?: byteArrayOf(), charset("UTF-8"))

            val respDto = JSONObject(inputAsString)
            // MsgType is compared ignoring case, so "ok" also counts as success.
            if (respDto.getString("MsgType").equals("OK", true)) {
                emitter.onSuccess(respDto.getString("MsgText"))
            } else {
                emitter.onError(Throwable(respDto.getString("MsgText")))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            emitter.onError(Throwable(""))
        }

    }

    override fun onFailure(errorCode: Int, responseBody: String, error: Throwable) {
        try {
            val respDto = JSONObject(responseBody)
            emitter.onError(Throwable(respDto.getString("Message")))
        } catch (e: JSONException) {
            // A body that is not JSON is passed on whole as the error message.
            emitter.onError(Throwable(responseBody))
            e.printStackTrace()
        }

    }

    override fun onFinish() {}
}
