/*
 * Connects the callback-based rest client to RxJava. Subscribe turns the form into RequestParams
 * and posts it, and the handler's first callback ends the Single with either a parsed
 * StatusResponse or an error.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.network.FoodManduRestClient
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Posts form to path through the legacy client; emits the StatusResponse it answers. */
class StatusRequestSource(private val path: String, private val form: Map<String, String>) :
    SingleOnSubscribe<StatusResponse> {

    override fun subscribe(emitter: SingleEmitter<StatusResponse>) {
        val params = RequestParams().apply { form.forEach { (key, value) -> put(key, value) } }
        FoodManduRestClient.sendAuthenticatedPost(path, params, object : AsyncHttpResponseHandler {
            override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
                // A null body becomes an empty string, and Gson returns null for empty input, so
                // an empty StatusResponse is emitted rather than null.
                emitter.onSuccess(Gson().fromJson(String(responseBody ?: ByteArray(0)), StatusResponse::class.java) ?: StatusResponse())
            }

            override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
                // The error body is made into the Throwable's message; statusCode is not read
                // here.
                emitter.onError(Throwable(ErrorResponseBuilder.buildErrorMessage(responseBody)))
            }

            override fun onServiceUnavailable(message: String?) {
                emitter.onError(Throwable(message))
            }

            // Does nothing, because onSuccess or an onError has already ended the Single.
            override fun onFinish() {}
        })
    }
}
