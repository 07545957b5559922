/*
 * Handles a request-validation response; on failure it first hides the shared progress dialog.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.util.Util;

// Every callback except onFinish ends in a NullPointerException.
class RequestValidateHandler implements AsyncHttpResponseHandler {

    @Override
    public void onSuccess(final int responseCode, final byte[] responseBody) {
        throw null;
    }

    @Override
    public void onFailure(final int responseCode, final String errMessage, final Throwable throwable) {
        // The dialog is hidden before the throw, because nothing after the throw runs.
        Util.hideProgressDialog();
        throw null;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onServiceUnavailable(String errMessage) {
        throw null;
    }
}
