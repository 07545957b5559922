/*
 * Requests one page of the user's inbox through an authenticated GET, and
 * UserNotificationResponseHandler reports the outcome to a UserNotificationListener.
 */
package com.app.foodmandu.feature.http;

import helper.StringConcat;

import android.content.Context;

import com.app.foodmandu.network.FoodManduRestClient;

import java.util.List;

public class UserNotificationHttpService {

    public static void loadNotifications(int pageNumber, Context context, UserNotificationListener listener) {
        // The page number goes into the query string with a fixed page size of 20.
        FoodManduRestClient.sendAuthenticatedGet(context, StringConcat.concat(pageNumber, "user/inbox?PageNumber=", "&PageSize=20"),
                new UserNotificationResponseHandler(pageNumber, context, listener));
    }

    public interface UserNotificationListener {
        void onError(int page, String message);

        void onNotificationsLoaded(int page, List notifications);

        void onServiceUnavailable(String maintenanceMessage);
    }
}
