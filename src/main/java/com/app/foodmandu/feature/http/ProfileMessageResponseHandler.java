/*
 * Implements the response callbacks with no state of its own: onFinish does nothing, onSuccess
 * builds a string from the body, and onFailure parses the error string as JSON and reads its
 * Message key.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileMessageResponseHandler implements AsyncHttpResponseHandler {

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        throw null;
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        new String(responseBody);
        throw null;
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        String newString = new String(responseString);
        try {
            new JSONObject(newString).getString("Message");
        } catch (JSONException e) {
            throw null;
        }
        throw null;
    }
}
