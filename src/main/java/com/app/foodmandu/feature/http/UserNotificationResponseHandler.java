/*
 * Delivers the outcome of an inbox page request to a UserNotificationListener, tagging each report
 * with a page number. A 200 response is deserialized by Gson into a List using
 * UserNotificationTypeToken. A failure reports an error message with a page number one lower than
 * requested when that page was above 1.
 */
package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.R;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UserNotificationResponseHandler implements AsyncHttpResponseHandler {
    public final UserNotificationHttpService.UserNotificationListener listener;
    public final int pageNumber;
    public final Context context;

    public UserNotificationResponseHandler(int pageNumber, Context context, UserNotificationHttpService.UserNotificationListener listener) {
        this.listener = listener;
        this.pageNumber = pageNumber;
        this.context = context;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        this.listener.onServiceUnavailable(maintenanceMessage);
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        // Non-200 success codes produce no callback at all.
        if (statusCode == 200) {
            this.listener.onNotificationsLoaded(this.pageNumber, (List) new Gson().fromJson(new String(responseBody), new UserNotificationTypeToken().getType()));
        }
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        int page = this.pageNumber;
        // No body means no server text, so the unknown_error string is reported.
        if (responseString == null) {
            UserNotificationHttpService.UserNotificationListener userNotificationListener = this.listener;
            int reportedPage = page;
            // A failure on page 3 reports page 2, while page 1 or lower reports the requested page
            // unchanged.
            if (page > 1) {
                reportedPage = this.pageNumber - 1;
            }
            userNotificationListener.onError(reportedPage, this.context.getString(R.string.unknown_error));
            return;
        }
        String newString = new String(responseString);
        try {
            UserNotificationHttpService.UserNotificationListener userNotificationListener = this.listener;
            int reportedPage = page;
            if (page > 1) {
                reportedPage = this.pageNumber - 1;
            }
            // A JSON body reports its Message value.
            userNotificationListener.onError(reportedPage, new JSONObject(newString).getString("Message"));
        } catch (JSONException e) {
            UserNotificationHttpService.UserNotificationListener userNotificationListener = this.listener;
            int reportedPage = page;
            if (page > 1) {
                reportedPage = this.pageNumber - 1;
            }
            // A body that is not JSON, or lacks Message, is reported as the raw string.
            userNotificationListener.onError(reportedPage, newString);
            e.printStackTrace();
        }
    }
}
