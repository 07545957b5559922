/*
 * Checks a profile request's response, treating it as successful when the JSON field MsgType
 * equals SUCCESS in any letter case.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

// Every callback except onFinish ends in a NullPointerException.
class ProfileResponseHandler implements AsyncHttpResponseHandler {


    public ProfileResponseHandler() {
    }

    @Override
    public void onSuccess(int responseCode, byte[] responseBody) {
        String json = new String(responseBody);
        boolean response_;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing MsgType becomes "", which does not equal SUCCESS, so such a response
            // counts as unsuccessful.
            String msgType = jsonObject.has("MsgType") ? jsonObject.getString("MsgType") : "";
            response_ =  msgType.equalsIgnoreCase("SUCCESS");
        } catch (JSONException e) {
            throw null;
        }
        if (response_) {
            throw null;
        }
        throw null;
    }

    @Override
    public void onFailure(final int responseCode, final String errMessage, final Throwable throwable) {
        try {
            new JSONObject(errMessage);
        } catch (JSONException e) {
            throw null;
        }
        throw null;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onServiceUnavailable(final String errMessage) {
        throw null;
    }
}
