/*
 * Checks a JSON status response whose MsgType field decides the outcome, and passes anything other
 * than a success message on to onFailure with the body as text. onFailure parses its string as
 * JSON and reads the Message key, and onFinish hides the progress dialog.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileStatusResponseHandler implements AsyncHttpResponseHandler {

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        throw null;
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            String msgType = jsonObject.optString("MsgType");
            jsonObject.optString("MsgText");
            jsonObject.optString("ReturnId");
            // optString returns an empty string for a missing MsgType, so a body without it counts
            // as a failure; the comparison ignores case, so SUCCESS in any capitalization passes.
            if (!msgType.equalsIgnoreCase("SUCCESS")) {
                onFailure(statusCode, new String(responseBody), new Throwable());
                throw null;
            }
            new String(responseBody);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(statusCode, new String(responseBody), new Throwable());
            throw null;
        }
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

    @Override
    public final void onFinish() {
        Util.hideProgressDialog();
    }
}
