/*
 * Carries a recommendation listener into an HTTP response handler whose four callbacks all have
 * empty bodies.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;

class RecommendationServiceHandler implements AsyncHttpResponseHandler {

    /**
     * Kept for the callbacks, though none of the bodies shown here calls it.
     */
    public final RecommendationService.RecommendationServiceListener listener;

    public RecommendationServiceHandler(final RecommendationService.RecommendationServiceListener listener) { this.listener = listener;    }

    @Override
    public void onServiceUnavailable(String errMessage) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int responseCode, byte[] responseBody) {
    }

    @Override
    public void onFailure(int responseCode, String errMessage, Throwable throwable) {

    }

}
