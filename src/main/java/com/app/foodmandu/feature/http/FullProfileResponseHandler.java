/*
 * Turns a full-profile JSON response into a UserInfo with its UserAddress list, replaces the
 * locally stored users with it, and hands it to the AccountFragment through onGetUserProfile.
 * Every outcome ends in that same fragment callback. Success passes the fresh profile and an empty
 * message. Parse errors and HTTP failures pass the first stored user, or null when none is stored,
 * with either the server's Message text or the unknown_error string. Maintenance responses go to
 * the fragment's navigateTo instead.
 */
package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.R;
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.model.UserAddress;
import com.app.foodmandu.model.UserInfo;
import com.app.foodmandu.mvpArch.feature.account.AccountFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FullProfileResponseHandler implements AsyncHttpResponseHandler {
    /**
     * Receives every result of this handler, including the fallback to stored data.
     */
    public final AccountFragment fragment;
    /**
     * Used only to resolve the unknown_error string resource.
     */
    public final Context context;

    public FullProfileResponseHandler(AccountFragment accountFragment, Context context) {
        this.fragment = accountFragment;
        this.context = context;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        fragment.navigateTo(maintenanceMessage);
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // Stored users are deleted only after every field is read, so a response missing a
            // required key leaves the saved profile in place.
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(jsonObject.getInt("UserId"));
            userInfo.setUserName(jsonObject.getString("UserName"));
            userInfo.setFirstName(jsonObject.getString("FirstName"));
            userInfo.setLastName(jsonObject.getString("LastName"));
            userInfo.setFullName(jsonObject.getString("FullName"));
            userInfo.setEmail(jsonObject.getString("Email"));
            userInfo.setPhoneNumber(jsonObject.getString("PhoneNumber"));
            userInfo.setOrderHistoryCount(jsonObject.getInt("OrderHistoryCount"));
            userInfo.setTotalLoyaltyPoints(jsonObject.getInt("TotalLoyaltyPoints"));
            userInfo.setRedeemableLoyaltyPoints(jsonObject.getInt("RedeemableLoyaltyPoints"));
            // A missing or non-array Addresses value throws here, while an empty array is accepted
            // and yields an empty address list.
            JSONArray addressArray = jsonObject.getJSONArray("Addresses");
            ArrayList<UserAddress> addresses = new ArrayList<>();
            for (int index = 0; index < addressArray.length(); index++) {
                // The cast expects every element to be an object; any other element throws
                // ClassCastException, which the catch on Exception also handles.
                JSONObject addressObject = (JSONObject) addressArray.get(index);
                // Only the three ServingRestaurant fields are optional: optString gives an empty
                // string and optInt gives 0 when they are absent, while every other key must be
                // present.
                addresses.add(new UserAddress(addressObject.getInt("Id"), addressObject.getInt("UserId"), addressObject.getString("FirstName"), addressObject.getString("LastName"), addressObject.getString("FullName"), addressObject.getString("Email"), addressObject.getString("Organization"), addressObject.getString("Address1"), addressObject.getString("Address2"), addressObject.getString("Phone1"), addressObject.getString("Phone2"), addressObject.getString("LocationLat"), addressObject.getString("LocationLng"), addressObject.getString("AddressLabel"), addressObject.getBoolean("IsDefault"), addressObject.optString("ServingRestaurantText"), addressObject.optString("ServingRestaurantTextColor"), addressObject.optInt("ServingRestaurantCount")));
            }
            userInfo.setUserAddresses(addresses);
            // Clearing before saving replaces the stored users rather than adding to them.
            UserInfo.deleteAll();
            userInfo.saveAll();
            fragment.onGetUserProfile(userInfo, statusCode, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the first stored user, or null when the store is empty, with the HTTP
            // status and the generic error text.
            ArrayList<UserInfo> savedUsers = (ArrayList) UserInfo.getAll();
            fragment.onGetUserProfile(savedUsers != null && savedUsers.size() > 0 ? savedUsers.get(0) : null, statusCode, context.getString(R.string.unknown_error));
        }
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        ArrayList<UserInfo> savedUsers = (ArrayList) UserInfo.getAll();
        // Without a response body there is no server message, so the generic error text goes out
        // with whatever profile is stored.
        if (responseString == null) {
            if (savedUsers != null && savedUsers.size() > 0) {
                fragment.onGetUserProfile(savedUsers.get(0), statusCode, context.getString(R.string.unknown_error));
            } else {
                fragment.onGetUserProfile(null, statusCode, context.getString(R.string.unknown_error));
            }
        } else {
            String newString = new String(responseString);
            try {
                // A JSON error body supplies its Message value as the text shown with the stored
                // profile.
                String message = new JSONObject(newString).getString("Message");
                if (savedUsers == null || savedUsers.size() <= 0) {
                    fragment.onGetUserProfile(null, statusCode, message);
                } else {
                    fragment.onGetUserProfile(savedUsers.get(0), statusCode, message);
                }
            } catch (JSONException e) {
                // A body that is not JSON or has no Message key falls back to the generic error
                // text.
                fragment.onGetUserProfile(savedUsers != null && savedUsers.size() > 0 ? savedUsers.get(0) : null, statusCode, context.getString(R.string.unknown_error));
                e.printStackTrace();
            }
        }
    }
}
