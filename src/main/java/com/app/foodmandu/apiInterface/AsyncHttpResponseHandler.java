package com.app.foodmandu.apiInterface;

/**
 * Callbacks of a request made through {@link AsyncHttpClient}'s legacy methods. They run on the
 * main thread: onSuccess for a 2xx answer, onServiceUnavailable for a 503 (with the server's
 * message), onFailure otherwise; onFinish last in every case.
 */
public interface AsyncHttpResponseHandler {
    void onSuccess(int statusCode, byte[] responseBody);

    void onFailure(int statusCode, String responseBody, Throwable error);

    void onServiceUnavailable(String message);

    void onFinish();
}
