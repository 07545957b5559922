/*
 * Parses an order-history list response, turning each entry of the "OrderResult" array into a
 * summary OrderHistory tagged with a random opaque colour.
 */
package com.app.foodmandu.feature.http;

import android.graphics.Color;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.model.OrderHistory;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Every callback except onFinish ends in a NullPointerException.
class OrderHistoryListHandler implements AsyncHttpResponseHandler {

    @Override
    public void onSuccess(final int responseCode, final byte[] responseBody) {
        ArrayList orderHistories = new ArrayList();
        try {
            String jsonResponse = new String(responseBody);
            JSONObject jsonObject = new JSONObject(jsonResponse);

            JSONArray jsonArrayOrderHistory = jsonObject.getJSONArray("OrderResult");
            int count = jsonArrayOrderHistory.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject orderHistory = jsonArrayOrderHistory.getJSONObject(i);

                    // Only RowNo, VendorName, VendorAddress, BookMarked and FeedbackScore are
                    // optional, defaulting to 0, "", "", false and NaN. Any other missing key
                    // throws JSONException, which stops the loop at that entry.
                    int rowNo = orderHistory.optInt("RowNo");
                    String orderId = orderHistory.getString("OrderId");
                    String orderNumber = orderHistory.getString("OrderNumber");
                    String shippingAddressId = orderHistory.getString("ShippingAddressId");
                    String userId = orderHistory.getString("UserId");
                    String userName = orderHistory.getString("UserName");
                    String vendorId = orderHistory.getString("VendorId");
                    String vendorName = orderHistory.optString("VendorName", "");
                    String vendorAddress = orderHistory.optString("VendorAddress", "");
                    String orderTotal = orderHistory.getString("OrderTotal");
                    String orderDate = orderHistory.getString("OrderDate");
                    String paymentMethod = orderHistory.getString("PaymentMethod");
                    String paymentStatus = orderHistory.getString("PaymentStatus");
                    String orderStatus = orderHistory.getString("OrderStatus");
                    String deliveryType = orderHistory.getString("DeliveryType");
                    String deliveryDateTime = orderHistory.getString("DeliveryDateTime");
                    String deliveryBoyId = orderHistory.getString("DeliveryBoyId");
                    String isRecurringOrder = orderHistory.getString("IsRecurringOrder");
                    String vendorLocation = orderHistory.getString("VendorLocation");
                    String orderLabel = orderHistory.getString("OrderLabel");
                    String orderValue = orderHistory.getString("OrderValue");
                    boolean isBookmarked = orderHistory.optBoolean("BookMarked", false);

                    double vendorRating_ = orderHistory.optDouble("FeedbackScore");
                    // A new Random for each entry picks each colour channel from 0 to 255, with
                    // alpha fixed at 255. Colours therefore differ between entries, and also
                    // between two parses of the same data.
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    orderHistories.add(new OrderHistory(rowNo, orderId, orderNumber, shippingAddressId, userId, userName, vendorId, vendorName, vendorAddress,
                            orderTotal, orderDate, paymentMethod, paymentStatus, orderStatus, deliveryType, deliveryDateTime, deliveryBoyId, color, isRecurringOrder, isBookmarked, vendorRating_, vendorLocation, orderLabel, orderValue));
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            String message = ex.getMessage();
            throw null;
        }
        throw null;
    }

    @Override
    public void onFailure(int responseCode, String errMessage, Throwable throwable) {
        // A null errMessage and one that is not valid JSON each lead to their own throw, and a
        // valid JSON text falls through to the final throw.
        if (errMessage == null) {
            throw null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(errMessage);
            } catch (JSONException ex) {
                throw null;
            }

        }
        throw null;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onServiceUnavailable(String errMessage) {
        throw null;
    }
}
