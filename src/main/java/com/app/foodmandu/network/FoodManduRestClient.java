/*
 * Holds the shared HTTP client and the login gate that every authenticated request passes through.
 * The send helpers wrap a request in a Handler.Callback and hand it to ensureLoggedIn. That method
 * either calls the callback at once with code 1, or first runs a social or guest login whose
 * listener later calls it with the outcome. GetAccessTokenTask fetches a Google OAuth token off
 * the main thread and gives it to a completion listener, which the callbacks use to retry after a
 * failed social login. Login state is shared through Util and Prefs.
 */
package com.app.foodmandu.network;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.FoodManduApplication;
import com.app.foodmandu.apiInterface.AsyncHttpClient;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.http.GuestLoginHttpService;
import com.app.foodmandu.feature.http.SocialLoginService;
import com.app.foodmandu.model.LoginType;
import com.app.foodmandu.model.UserCredentials;
import com.app.foodmandu.model.UserInfo;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;
import com.google.android.gms.auth.GoogleAuthUtil;

public class FoodManduRestClient {
    public static final AsyncHttpClient apiClient = new AsyncHttpClient();
    /**
     * While this is true, ensureLoggedIn drops requests outright: the callback is never invoked,
     * so the caller's response handler never hears back.
     */
    public static boolean inProgress = false;

    /*
     * Makes sure the session is valid before the callback runs; the callback gets
     * what = 1 to go on with the request and what = 4 when the social login failed.
     */
    public static void ensureLoggedIn(Handler.Callback callback) {
        if (inProgress) return;
        if (!Util.isTokenExpired()) {
            Message message = new Message();
            message.what = 1;
            // With a valid token the callback runs synchronously on the calling thread, before
            // ensureLoggedIn returns.
            callback.handleMessage(message);
            return;
        }
        if (Util.isSocialLogin()) {
            SocialLoginService socialLoginService = new SocialLoginService();
            socialLoginService.statusListener = new SocialLoginResumeListener(callback);
            socialLoginService.login(Util.getSocialLogin());
            return;
        }
        GuestLoginHttpService guestLoginService = new GuestLoginHttpService();
        UserCredentials credentials = Util.getUserCredentials();
        // Without stored credentials the guest service logs in afresh; with them it is given the
        // refresh token to renew the session.
        if (credentials == null) {
            guestLoginService.listener = new GuestLoginResumeListener(callback);
            guestLoginService.login();
            return;
        }
        String refreshToken = credentials.getRefreshToken();
        guestLoginService.listener = new GuestLoginResumeListener(callback);
        guestLoginService.refreshToken = refreshToken;
        guestLoginService.login();
    }

    /**
     * Clears the guest flag, then sets exactly one of the three login-type flags; a type other
     * than these three leaves all three flags as they were.
     */
    public static void saveLoginType(LoginType.Type type) {
        Util.setGuestUser(false);
        if (type == LoginType.Type.GOOGLE) {
            Prefs.putBoolean("prefs_lg_type_google", true);
            Prefs.putBoolean("prefs_lg_type_facebook", false);
            Prefs.putBoolean("prefs_lg_type_foodmandu", false);
            return;
        }
        if (type == LoginType.Type.FACEBOOK) {
            Prefs.putBoolean("prefs_lg_type_google", false);
            Prefs.putBoolean("prefs_lg_type_facebook", true);
            Prefs.putBoolean("prefs_lg_type_foodmandu", false);
            return;
        }
        if (type == LoginType.Type.FOODMANDU) {
            Prefs.putBoolean("prefs_lg_type_google", false);
            Prefs.putBoolean("prefs_lg_type_facebook", false);
            Prefs.putBoolean("prefs_lg_type_foodmandu", true);
        }
    }

    public static void sendAuthenticatedGet(Context context, String string, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler(string, asyncHttpResponseHandler, context, 0));
    }

    public static void sendAuthenticatedPost(String string, RequestParams requestParams, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler(string, requestParams, asyncHttpResponseHandler));
    }

    public static void sendAuthenticatedRequest(Context context, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams, String string) {
        FoodManduRestClient.ensureLoggedIn(new AuthRequestHandler(context, asyncHttpResponseHandler, requestParams, string));
    }

    public static String toApiUrl(String string) {
        if (string.startsWith("http")) {
            return string;
        }
        return "https://shop.example/webapi/api/v2/".concat(string);
    }

    public interface AccessTokenTaskCompleteListener {
        void onTokenReceived(String token);
    }

    @SuppressLint(value={"StaticFieldLeak"})
    public static class GetAccessTokenTask
    extends AsyncTask<Void, Void, String> {
        public Context context;
        public final AccessTokenTaskCompleteListener listener;

        public GetAccessTokenTask(Context context, AccessTokenTaskCompleteListener accessTokenTaskCompleteListener) {
            this.context = context;
            this.listener = accessTokenTaskCompleteListener;
        }

        @Override
        public final String doInBackground(Void ... voids) {
            String token = "";
            try {
                // A null context, which ApiCallbackHandler passes, falls back to the application
                // context.
                if (this.context == null) {
                    this.context = FoodManduApplication.appContext;
                }
                // The Google account is named by the first stored user's email; an empty user list
                // throws here, and the catch then returns an empty token.
                Account account = new Account(UserInfo.getAll().get(0).getEmail(), "com.google");
                Context context = this.context;
                if (context != null) {
                    String newToken = GoogleAuthUtil.getToken(context, account, "oauth2:profile email", new Bundle());
                    if (newToken == null) {
                        newToken = "";
                    }
                    // A null token is stored and returned as an empty string, the same value that
                    // listeners treat as failure.
                    Prefs.putString("pref_social_token", newToken);
                    token = newToken;
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
                exception.getMessage();
            }
            return token;
        }

        @Override
        public final void onPostExecute(String string) {
            super.onPostExecute(string);
            // onPostExecute runs on the main thread, so the listener can start new requests or
            // touch the UI directly.
            this.listener.onTokenReceived(string);
        }
    }
}
