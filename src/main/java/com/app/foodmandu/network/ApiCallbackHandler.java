/*
 * Carries one pending API request until FoodManduRestClient.ensureLoggedIn settles the login, then
 * acts on the message code it is handed. A send code fires the request on the shared apiClient,
 * and a retry code schedules a resend after 500 ms. A failure code refreshes the Google token and
 * tries again, but only for Google social logins. Each mode passes its own retry runnable mode and
 * token listener mode, so the resend rebuilds the same kind of request.
 */
package com.app.foodmandu.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.shared.repository.HostActivityResponseHandler;
import com.app.foodmandu.model.SocialLogin;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;

import java.util.Objects;

/**
 * Mode 0 sends a GET, mode 1 a GET through a HostActivityResponseHandler tag handler, and the
 * payload-taking constructor always builds a POST with the payload as body.
 */
public final class ApiCallbackHandler
implements Handler.Callback {
    /**
     * Chosen by the first constructor's caller (sendAuthenticatedGet passes 0); the payload
     * constructor fixes it at 2, which the switch handles in its default branch.
     */
    public final int mode;
    public final String url;
    public final AsyncHttpResponseHandler handler;
    public final Object payload;

    public ApiCallbackHandler(String url, AsyncHttpResponseHandler asyncHttpResponseHandler, Context context, int mode) {
        this.mode = mode;
        this.url = url;
        this.handler = asyncHttpResponseHandler;
        // In modes 0 and 1 the payload holds the Context, which the retry and token-refresh paths
        // cast back.
        this.payload = context;
    }

    public ApiCallbackHandler(String url, Object payload, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        this.mode = 2;
        this.url = url;
        this.payload = payload;
        this.handler = asyncHttpResponseHandler;
    }

    /*
     * what = 1: send the request, 2: retry after a short delay,
     * 4: refresh the Google token and try again.
     */
    @Override
    public final boolean handleMessage(Message message) {
        AsyncHttpResponseHandler asyncHttpResponseHandler = this.handler;
        Object payload = this.payload;
        String url = this.url;
        switch (this.mode) {
            case 0: {
                int what = message.what;
                if (what == 1) {
                    String requestUrl = FoodManduRestClient.toApiUrl(url);
                    // The url goes through toApiUrl, so a relative path gets the API base and an
                    // absolute http URL is used as is; an empty RequestParams is sent.
                    FoodManduRestClient.apiClient.get(requestUrl, new RequestParams(), asyncHttpResponseHandler);
                } else {
                    Context context = (Context)payload;
                    if (what == 2) {
                        new Handler().postDelayed(new androidx.work.impl.DelayedRetryRunnable(context, 2, url, asyncHttpResponseHandler), 500L);
                    } else if (what == 4 && Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                        // A null context makes the token task fall back to the application
                        // context; TokenRefreshRetryListener mode 1 resends this GET once a token
                        // arrives.
                        new FoodManduRestClient.GetAccessTokenTask(null, new androidx.transition.TokenRefreshRetryListener(asyncHttpResponseHandler, 1, context, url)).execute(new Void[0]);
                    }
                }
                // Any other code, or code 4 outside a Google social login, does nothing; the
                // method returns false in every case.
                return false;
            }
            case 1: {
                int what = message.what;
                // Throws ClassCastException unless the handler given was a
                // HostActivityResponseHandler.
                HostActivityResponseHandler tagHandler = (HostActivityResponseHandler)asyncHttpResponseHandler;
                if (what == 1) {
                    FoodManduRestClient.apiClient.get(FoodManduRestClient.toApiUrl(url), tagHandler);
                } else {
                    Context context = (Context)payload;
                    if (what == 2) {
                        new Handler().postDelayed(new androidx.work.impl.DelayedRetryRunnable(context, 4, url, tagHandler), 500L);
                    } else if (what == 4 && Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                        new FoodManduRestClient.GetAccessTokenTask(null, new androidx.transition.TokenRefreshRetryListener(tagHandler, 3, context, url)).execute(new Void[0]);
                    }
                }
                return false;
            }
            default: {
                int what = message.what;
                if (what == 1) {
                    // Prefixes the API base directly, so "WC2018/AddMatchPredictions", for
                    // example, becomes the base URL followed by that path.
                    String requestUrl = "https://shop.example/webapi/api/v2/".concat(url);
                    FoodManduRestClient.apiClient.post(requestUrl, payload, asyncHttpResponseHandler);
                } else if (what == 2) {
                    new Handler().postDelayed(new androidx.work.impl.DelayedRetryRunnable(url, 3, payload, asyncHttpResponseHandler), 500L);
                } else if (what == 4 && Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                    SocialLogin socialLogin = Util.getSocialLogin();
                    // Throws NullPointerException if no social login is stored, before any token
                    // task starts.
                    Objects.requireNonNull(socialLogin);
                    socialLogin.getToken();
                    new FoodManduRestClient.GetAccessTokenTask(null, new androidx.transition.TokenRefreshRetryListener(asyncHttpResponseHandler, 2, url, payload)).execute(new Void[0]);
                }
                return false;
            }
        }
    }
}
