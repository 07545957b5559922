/*
 * Parses an AR game configuration response into an ARPreResult and passes it to the success
 * callback. Any exception during parsing goes to the error callback instead. A server failure
 * forwards only the error's message, wrapped in a new Throwable.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.ar.ARCoupons
import com.app.foodmandu.model.ar.ARPreResult
import org.json.JSONObject

class ARGameConfigHandler(private val SuccessJsonStructure2: (ARPreResult) -> Unit,
                          private val ErrorCompletion: (Throwable) -> Unit) : AsyncHttpResponseHandler {
    override fun onFinish() {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        val responseString = responseBody?.let { String(it) }
        val arPres = ArrayList<ARCoupons>()
        try {
            // If the body has no "ARGame" object, this throws, and the catch block turns it into
            // an error callback.
            val jsObject = JSONObject(responseString).getJSONObject("ARGame")

            val jsArray = jsObject.optJSONArray("coupons")
            // "noMessage" is the only required key, because getString throws if it is absent. The
            // other keys fall back to an empty string or 0.
            val noMessage = jsObject.getString("noMessage")
            val rules = jsObject.optString("rules")
            val amp = jsObject.optInt("radiusAR")


            // A missing "coupons" array counts as zero coupons, which gives an ARPreResult with an
            // empty list.
            for (i in 0 until (jsArray?.length() ?: 0)) {
                val obj = jsArray.getJSONObject(i)
                val id = obj.optInt("id")
                val title = obj.optString("title")
                val code = obj.optString("code")
                val rule = obj.optString("rules")
                val expiry = obj.optString("expiry")
                arPres.add(ARCoupons(id, title,  code, rule,  expiry))
            }
         SuccessJsonStructure2(ARPreResult(arPres, noMessage, rules,amp))
        } catch (e:Exception){
            e.printStackTrace()
            ErrorCompletion(Throwable(e.message))
        }

    }

    override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
       ErrorCompletion(Throwable(error.message))
    }

    override fun onServiceUnavailable(message: String?) {

    }

}
