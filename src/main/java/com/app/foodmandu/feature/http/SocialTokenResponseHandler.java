/*
 * Parses a token response and, when expires_in is nonzero and the access token is non-empty, saves
 * the issue time through Prefs and the token, token type, expiry and logged-in flag through Util.
 * Unlike the social login handler, it stores no provider id and reports to no listener.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.network.FoodManduRestClient;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class SocialTokenResponseHandler implements AsyncHttpResponseHandler {

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        // Reset before parsing, so the flag is cleared even when the body is not valid JSON.
        FoodManduRestClient.inProgress = false;
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            String accessToken = jsonObject.getString("access_token");
            String tokenType = jsonObject.getString("token_type");
            // getDouble throws for a missing expires_in, which skips all storage, and a value of 0
            // skips it too.
            if (jsonObject.getDouble("expires_in") != 0.0d) {
                double expiresIn = jsonObject.getDouble("expires_in");
                // HH is a 24-hour field, so 14:05:09 is stored as 14:05:09.
                String issueDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                if (!accessToken.isEmpty()) {
                    Prefs.putString("social_issue_date", issueDate);
                    Util.setAccessToken(accessToken);
                    Util.setTokenType(tokenType);
                    Util.setExpiresIn(expiresIn);
                    Util.setLoggedIn(true);
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed, and nothing is written to Prefs or Util.
            e.printStackTrace();
        }
        throw null;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        // The in-progress flag is cleared on failure as well.
        FoodManduRestClient.inProgress = false;
        if (responseString != null) {
            throw null;
        }
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        throw null;
    }
}
