/*
 * Handles the token response of a social login. It stores the access token, token type, expiry,
 * issue time, logged-in flag and the model's provider id, then reports true or false to the
 * service's statusListener along with the service's loginSource. Both success and failure first
 * clear FoodManduRestClient.inProgress.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.model.SocialLogin;
import com.app.foodmandu.network.FoodManduRestClient;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class SocialLoginStatusHandler implements AsyncHttpResponseHandler {
    /**
     * Supplies the statusListener and loginSource used in every report.
     */
    public final SocialLoginService service;
    public final SocialLogin model;

    public SocialLoginStatusHandler(SocialLoginService service, SocialLogin model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        // Cleared before parsing, so a malformed body still leaves the flag reset.
        FoodManduRestClient.inProgress = false;
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            String accessToken = jsonObject.getString("access_token");
            String tokenType = jsonObject.getString("token_type");
            // A missing or non-numeric expires_in throws into the catch and reports false; a value
            // of exactly 0 reports false without storing anything.
            if (jsonObject.getDouble("expires_in") != 0.0d) {
                double expiresIn = jsonObject.getDouble("expires_in");
                // A fixed pattern and locale keep the saved issue date in the same month/day/year,
                // 24-hour form on every device.
                String issueDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                // An empty token skips all storage, but control still reaches the true report
                // below.
                if (!accessToken.isEmpty()) {
                    Prefs.putString("social_issue_date", issueDate);
                    Util.setAccessToken(accessToken);
                    Util.setTokenType(tokenType);
                    Util.setExpiresIn(expiresIn);
                    Util.setLoggedIn(true);
                    Prefs.putString("pref_social_user_id", this.model.getProviderId());
                }
            } else {
                this.service.statusListener.setSocialLoginStatus(false, this.service.loginSource);
                return;
            }
            this.service.statusListener.setSocialLoginStatus(true, this.service.loginSource);
        } catch (JSONException e) {
            e.printStackTrace();
            this.service.statusListener.setSocialLoginStatus(false, this.service.loginSource);
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        FoodManduRestClient.inProgress = false;
        // A failure is reported to the listener whether or not it has a response body.
        this.service.statusListener.setSocialLoginStatus(false, this.service.loginSource);
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
    }
}
