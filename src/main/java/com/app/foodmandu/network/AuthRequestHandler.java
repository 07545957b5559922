/*
 * Handler.Callback that carries one GET request with optional query parameters through
 * FoodManduRestClient.ensureLoggedIn. Code 1 sends it on the shared apiClient, and code 2 reposts
 * it through AddressSubmitCallback after 500 ms. Code 4 fetches a fresh Google token and hands the
 * request to FormValidationAction to resend.
 */
package com.app.foodmandu.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.apiInterface.AsyncHttpClient;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.model.SocialLogin;
import com.app.foodmandu.mvpArch.feature.changePassword.FormValidationAction;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;
import callbacks.AddressSubmitCallback;

import java.util.Objects;

public final class AuthRequestHandler
implements Handler.Callback {
    public final RequestParams params;
    public final String url;
    public final AsyncHttpResponseHandler handler;
    public final Context context;

    public AuthRequestHandler(Context context, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams, String url) {
        this.params = requestParams;
        this.url = url;
        this.handler = asyncHttpResponseHandler;
        this.context = context;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        String url = this.url;
        AsyncHttpResponseHandler asyncHttpResponseHandler = this.handler;
        RequestParams requestParams = this.params;
        if (what == 1) {
            AsyncHttpClient asyncHttpClient = FoodManduRestClient.apiClient;
            // Null parameters are replaced by an empty RequestParams, so the GET goes out either
            // way.
            if (requestParams != null) {
                asyncHttpClient.get(FoodManduRestClient.toApiUrl(url), requestParams, asyncHttpResponseHandler);
                return false;
            }
            String requestUrl = FoodManduRestClient.toApiUrl(url);
            asyncHttpClient.get(requestUrl, new RequestParams(), asyncHttpResponseHandler);
            return false;
        }
        Context context = this.context;
        if (what == 2) {
            // The retry gets the original, possibly null, parameters and the same response
            // handler.
            new Handler().postDelayed(new AddressSubmitCallback(context, url, requestParams, asyncHttpResponseHandler, 2), 500L);
            return false;
        }
        // The token refresh runs only while the stored login is social and the Google flag is set;
        // otherwise code 4, like any unknown code, does nothing.
        if (what == 4 && Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_google", false)) {
            SocialLogin socialLogin = Util.getSocialLogin();
            // Throws NullPointerException if no social login is stored.
            Objects.requireNonNull(socialLogin);
            socialLogin.getToken();
            new FoodManduRestClient.GetAccessTokenTask(context, new FormValidationAction(context, asyncHttpResponseHandler, requestParams, url)).execute(new Void[0]);
        }
        return false;
    }
}
