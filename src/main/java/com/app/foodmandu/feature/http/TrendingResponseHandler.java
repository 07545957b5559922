/*
 * Receives trending item data for the HostActivity. A 200 response is cached in Prefs under
 * ItemJsonData and passed to onTrendingDataFetch, failures only hide the progress dialog, and
 * maintenance responses open the maintenance screen.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;
import com.app.foodmandu.util.routes.Routes;

import org.json.JSONException;
import org.json.JSONObject;

class TrendingResponseHandler implements AsyncHttpResponseHandler {
    public final HostActivity activity;

    public TrendingResponseHandler(HostActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        // Any other success code is ignored, so neither the cache nor the activity is updated.
        if (statusCode == 200) {
            String response = new String(responseBody);
            Prefs.putString("ItemJsonData", response);
            Prefs.getString("ItemJsonData", "");
            this.activity.onTrendingDataFetch(response);
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        // Every failure path, with or without a JSON body, ends by hiding the progress dialog.
        if (responseString == null) {
            Util.hideProgressDialog();
            return;
        }
        try {
            new JSONObject(responseString).getString("Message");
            Util.hideProgressDialog();
        } catch (JSONException e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        // The activity serves as the context for opening maintenance mode.
        Routes.openMaintenanceMode(this.activity, maintenanceMessage);
    }
}
