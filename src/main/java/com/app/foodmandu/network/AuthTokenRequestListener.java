/*
 * Token-refresh callback that resubmits the match predictions POST once GetAccessTokenTask
 * finishes. Both modes end in the same call, because sendAuthenticatedPost itself wraps the
 * parameters in an ApiCallbackHandler and passes it to ensureLoggedIn.
 */
package com.app.foodmandu.network;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;

public final class AuthTokenRequestListener
implements FoodManduRestClient.AccessTokenTaskCompleteListener {
    public final int mode;
    public final AsyncHttpResponseHandler handler;
    public final RequestParams params;

    public AuthTokenRequestListener(int mode, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams) {
        this.mode = mode;
        this.handler = asyncHttpResponseHandler;
        this.params = requestParams;
    }

    /**
     * An empty token fails the request with 401 and a generic message; otherwise mode 0 posts to
     * WC2018/AddMatchPredictions and any other mode re-enters ensureLoggedIn to post it there.
     */
    @Override
    public final void onTokenReceived(String token) {
        RequestParams requestParams = this.params;
        AsyncHttpResponseHandler asyncHttpResponseHandler = this.handler;
        if (this.mode == 0) {
            // GetAccessTokenTask returns an empty string whenever it could not get a token, so
            // emptiness is the failure signal here.
            if (token.isEmpty()) {
                asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
                return;
            }
            FoodManduRestClient.sendAuthenticatedPost("WC2018/AddMatchPredictions", requestParams, asyncHttpResponseHandler);
            return;
        }
        if (token.isEmpty()) {
            asyncHttpResponseHandler.onFailure(401, "Something went wrong. Please try again.", new Throwable());
            return;
        }
        // The resent POST goes through the login check again, so an expired session is renewed
        // before the request is sent.
        FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler("WC2018/AddMatchPredictions", requestParams, asyncHttpResponseHandler));
    }
}
