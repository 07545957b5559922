package com.app.foodmandu.network;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;

public final class AuthTokenUrlRequestListener
implements FoodManduRestClient.AccessTokenTaskCompleteListener {
    public final int mode;
    public final AsyncHttpResponseHandler handler;
    public final String url;
    public final RequestParams params;

    public AuthTokenUrlRequestListener(int n2, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams, String string) {
        this.mode = n2;
        this.handler = asyncHttpResponseHandler;
        this.url = string;
        this.params = requestParams;
    }

    /**
     * An empty token fails the request with 401 and a generic message. Mode 0 re-enters
     * ensureLoggedIn to POST the stored URL; any other mode resends the stored URL as an
     * authenticated POST.
     */
    @Override
    public final void onTokenReceived(String string) {
        RequestParams requestParams = this.params;
        String string2 = this.url;
        AsyncHttpResponseHandler asyncHttpResponseHandler = this.handler;
        if (this.mode == 0) {
            if (string.isEmpty()) {
                asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
                return;
            }
            FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler(string2, requestParams, asyncHttpResponseHandler));
            return;
        }
        if (string.isEmpty()) {
            asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
            return;
        }
        FoodManduRestClient.sendAuthenticatedPost(string2, requestParams, asyncHttpResponseHandler);
    }
}
