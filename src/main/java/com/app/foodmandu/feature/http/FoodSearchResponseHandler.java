/*
 * Reads a food search answer into a list of RestaurantSearchDTO objects, with FoodSearchTypeToken
 * giving Gson the element type; onFinish is left empty.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.google.gson.Gson;

import java.util.List;

class FoodSearchResponseHandler implements AsyncHttpResponseHandler {

    FoodSearchResponseHandler() {
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        // Only a 200 response is parsed. The type token subclass keeps the list element type,
        // which erasure would drop.
        if (statusCode == 200) {
            // The bytes are decoded with the platform's default charset, UTF-8 on Android; an
            // empty body gives empty text, which Gson turns into null rather than a list.
            String response = new String(responseBody);
            List results = (List) new Gson().fromJson(response, new FoodSearchTypeToken().getType());
            throw null;
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        throw null;
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        throw null;
    }
}
