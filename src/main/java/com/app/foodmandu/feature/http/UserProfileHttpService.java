/*
 * Starts the full-profile request for the AccountFragment when a user is logged in, and
 * FullProfileResponseHandler handles the reply.
 */
package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.mvpArch.feature.account.AccountFragment;
import com.app.foodmandu.network.FoodManduRestClient;
import com.app.foodmandu.util.Util;

public class UserProfileHttpService {

    public static void loadProfile(AccountFragment fragment, Context context) {
        if (Util.isLoggedIn()) {
            FoodManduRestClient.sendAuthenticatedGet(context, "user/FullProfile", new FullProfileResponseHandler(fragment, context));
        } else {
            // When no one is logged in, the fragment is answered at once with no profile, status
            // -1 and the message nologin, and no network call is made.
            fragment.onGetUserProfile(null, -1, "nologin");
        }
    }
}
