/*
 * Builds a FonePayConfig from three string fields of a JSON response and runs the success callback
 * with that config as its receiver. Unparseable bodies and server failures go to the error
 * callback.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.fonePay.FonePayConfig
import org.json.JSONObject

class FonePayRequestHandler(private val SuccessJsonStructure: FonePayConfig.() -> Unit,
                            private val ErrorCompletion: (Throwable) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        val responseString = responseBody?.let { String(it) }


        // Any exception while parsing calls the error callback and ends the method, so no config
        // is built.
        val obj = try { JSONObject(responseString) } catch (e: Exception) { ErrorCompletion(e); return }

            // optString gives an empty string for an absent key, so a response missing any of
            // these keys still produces a config.
            val fonePayConfig = FonePayConfig(obj.optString("RequestURL"),
                    obj.optString("RU"),
                    obj.optString("PRN"))
            fonePayConfig.SuccessJsonStructure()
        }

        override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
            ErrorCompletion(Throwable(error.localizedMessage))
        }

        override fun onServiceUnavailable(message: String?) {

        }

    }
