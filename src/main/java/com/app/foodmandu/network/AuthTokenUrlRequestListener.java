/*
 * Token-refresh callback that resends a stored POST to its stored URL after GetAccessTokenTask
 * finishes. The two modes differ only in how they route the request. Both reach ensureLoggedIn
 * with an ApiCallbackHandler built from the same URL, parameters and handler.
 */
package com.app.foodmandu.network;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;

public final class AuthTokenUrlRequestListener
implements FoodManduRestClient.AccessTokenTaskCompleteListener {
    public final int mode;
    public final AsyncHttpResponseHandler handler;
    public final String url;
    public final RequestParams params;

    public AuthTokenUrlRequestListener(int mode, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams, String url) {
        this.mode = mode;
        this.handler = asyncHttpResponseHandler;
        this.url = url;
        this.params = requestParams;
    }

    /**
     * An empty token fails the request with 401 and a generic message. Mode 0 re-enters
     * ensureLoggedIn to POST the stored URL; any other mode resends the stored URL as an
     * authenticated POST.
     */
    @Override
    public final void onTokenReceived(String token) {
        RequestParams requestParams = this.params;
        String url = this.url;
        AsyncHttpResponseHandler asyncHttpResponseHandler = this.handler;
        if (this.mode == 0) {
            // An empty token is how GetAccessTokenTask reports any failure, so the handler gets a
            // 401 instead of a resend.
            if (token.isEmpty()) {
                asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
                return;
            }
            // ApiCallbackHandler later prefixes the URL with the API base, so it must be a path
            // relative to that base.
            FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler(url, requestParams, asyncHttpResponseHandler));
            return;
        }
        if (token.isEmpty()) {
            asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
            return;
        }
        FoodManduRestClient.sendAuthenticatedPost(url, requestParams, asyncHttpResponseHandler);
    }
}
