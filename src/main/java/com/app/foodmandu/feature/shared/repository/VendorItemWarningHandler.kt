/*
 * Reads the vendor item warning from a raw HTTP callback and completes the single emitter. The
 * "ItemAddWarning" field of the first JSON array element becomes the success value. An empty
 * array, unparseable text or a failure callback ends as an error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException
import org.json.JSONArray

class VendorItemWarningHandler(val emitter: SingleEmitter<in String>) : AsyncHttpResponseHandler {
    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        // A null body becomes empty text, which then fails JSON parsing and reaches the catch.
        val response=String(responseBody?: byteArrayOf())
        // The "[]" case is routed through onFailure with a blank Throwable, so the emitted error
        // has a null message.
        if(response.equals("[]", ignoreCase = true)){
            onFailure(statusCode, "An error has occured", Throwable())
            return
        }

        try {
            val jsonArray=JSONArray(response)
            if(jsonArray.length()>0){
                val item=jsonArray.getJSONObject(0).optString("ItemAddWarning",null)
                emitter.onSuccess(item)
            }else
                emitter.onError(Throwable(""))
        } catch (ex: Exception) {
            ex.printStackTrace()
            emitter.onError(Throwable(ex.message))
        }


    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
        if (error is UndeliverableException)
            emitter.onError(Throwable(error.cause?.localizedMessage))
        else
            emitter.onError(Throwable(error.localizedMessage))
    }

    override fun onFinish() {

    }

    override fun onServiceUnavailable(errorMessage: String) {

    }

}
