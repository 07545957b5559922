package com.app.foodmandu.network;

import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.prefs.Prefs;

/**
 * Callback for ensureLoggedIn that sends the match predictions (mode 0): what = 1 posts them to
 * WC2018/AddMatchPredictions, 2 retries after 500 ms, 4 refreshes the Google token first; other
 * values are ignored and it always returns false.
 */
public final class ActionFunction
implements Handler.Callback {
    public final int mode;
    public final AsyncHttpResponseHandler handler;
    public final RequestParams params;

    public ActionFunction(int mode, AsyncHttpResponseHandler asyncHttpResponseHandler, RequestParams requestParams) {
        this.mode = mode;
        this.handler = asyncHttpResponseHandler;
        this.params = requestParams;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            FoodManduRestClient.apiClient.post(FoodManduRestClient.toApiUrl("WC2018/AddMatchPredictions"), this.params, this.handler);
        } else if (what == 2) {
            new Handler().postDelayed(() -> FoodManduRestClient.ensureLoggedIn(new ActionFunction(this.mode, this.handler, this.params)), 500L);
        } else if (what == 4 && Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_google", false)) {
            new FoodManduRestClient.GetAccessTokenTask(null, new AuthTokenRequestListener(this.mode, this.handler, this.params)).execute(new Void[0]);
        }
        return false;
    }
}
