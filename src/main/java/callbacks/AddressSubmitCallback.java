package callbacks;

import android.content.Context;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.network.FoodManduRestClient;

/*
 * Delayed retry of an authenticated request (AuthRequestHandler, what = 2): sends the same URL,
 * params and handler again through the login check.
 */
public final class AddressSubmitCallback implements Runnable {
    private final Context context;
    private final String url;
    private final RequestParams params;
    private final AsyncHttpResponseHandler handler;

    public AddressSubmitCallback(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler, int kind) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        FoodManduRestClient.sendAuthenticatedRequest(context, handler, params, url);
    }
}
