/*
 * Supplies an AsyncHttpResponseHandler whose every callback does nothing, for requests whose
 * outcome is ignored.
 */
package com.app.foodmandu.util.responseHandler

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler

 class EmptyResponseHandler {
    /**
     * Each EmptyResponseHandler instance creates its own handler object when it is constructed.
     */
    val responseHandler: AsyncHttpResponseHandler =
        object : AsyncHttpResponseHandler {
            override fun onServiceUnavailable(message: String?) {}
            public override fun onSuccess(statusCode: Int, body: ByteArray?) {}
            override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {}
            override fun onFinish() {}
        }
}
