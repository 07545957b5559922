/*
 * On a 200 status, parses a restaurant search answer as a list of CategoryResult through
 * RestaurantSearchTypeToken and copies each into a new HomeSubCategoryDTO, collecting them in
 * arrayList. Fields are copied one to one except distance, favourite and closed state, which are
 * normalised. Any exception during parsing or copying is printed and stops the conversion, so
 * arrayList keeps only the items built before it. Other statuses fall through with no work, and
 * onFinish is empty.
 */
package com.app.foodmandu.feature.http;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.model.CategoryResult;
import com.app.foodmandu.model.HomeSubCategoryDTO;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps search results from CategoryResult into HomeSubCategoryDTO items.
 */
class RestaurantSearchResponseHandler implements AsyncHttpResponseHandler {

    RestaurantSearchResponseHandler() {
    }

    @Override
    public final void onSuccess(int statusCode, byte[] responseBody) {
        if (statusCode == 200) {
            // Decoded with the platform's default charset, UTF-8 on Android.
            String newString = new String(responseBody);
            ArrayList arrayList = new ArrayList();
            try {
                // The anonymous subclass keeps List<CategoryResult> visible to Gson despite
                // erasure.
                Type type = new RestaurantSearchTypeToken().getType();
                // The cast is unchecked; Gson builds CategoryResult elements because of the token
                // type, so list.get below yields CategoryResult objects.
                List<CategoryResult> list = (List) new Gson().fromJson(newString, type);
                // A null result, such as from an empty body, leaves arrayList empty.
                if (list != null) {
                    for (int index = 0; index < list.size(); index++) {
                        HomeSubCategoryDTO homeVendorItem = new HomeSubCategoryDTO();
                        CategoryResult categoryResult = list.get(index);
                        homeVendorItem.setName(categoryResult.getName());
                        homeVendorItem.setVendorLocation(categoryResult.getAddress1());
                        // A missing distance becomes 0.0, so no item carries a null distance.
                        if (categoryResult.getDistance() != null) {
                            homeVendorItem.setDistance(categoryResult.getDistance());
                        } else {
                            homeVendorItem.setDistance(0.0d);
                        }
                        homeVendorItem.setCuisine(categoryResult.getCuisine());
                        homeVendorItem.setOpeningHours(categoryResult.getOpeningHours());
                        homeVendorItem.setVendorNotice(categoryResult.getVendorNotice());
                        // The favourite flag arrives as an integer, and only 1 counts as true. A
                        // null value throws, ending the loop at that item.
                        homeVendorItem.setIsFavouriteInt(categoryResult.isFavorite().intValue() == 1);
                        homeVendorItem.setVendorId(categoryResult.getId());
                        homeVendorItem.setLogo(categoryResult.getVendorCoverImageName());
                        // The closed state is stored as 1 or 0.
                        if (categoryResult.isVendorClosed()) {
                            homeVendorItem.setVendorClosed(1);
                        } else {
                            homeVendorItem.setVendorClosed(0);
                        }
                        homeVendorItem.setImage(categoryResult.getVendorLogoImageName());
                        homeVendorItem.setPromoText(categoryResult.getPromoText());
                        homeVendorItem.setVendorCloseLabel(categoryResult.getVendorCloseLabel());
                        homeVendorItem.setEstimatedTime(categoryResult.getEstimatedTime());
                        homeVendorItem.setDeliveryCharge(categoryResult.getDeliveryCharge());
                        // Items are appended in answer order, so arrayList index i matches list
                        // index i for every item converted.
                        arrayList.add(homeVendorItem);
                    }
                }
            } catch (Exception e) {
                // A failure at one item, e.g. a null favourite flag at index 2, leaves items 0 and
                // 1 in arrayList and skips the rest.
                e.printStackTrace();
            }
            throw null;
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onServiceUnavailable(String maintenanceMessage) {
        throw null;
    }

    @Override
    public final void onFailure(int statusCode, String responseString, Throwable error) {
        throw null;
    }
}
