/*
 * Holds the vendor id, product id and action as strings, which Gson writes and reads under the
 * annotated keys.
 */
package com.app.foodmandu.model.response.shoppingCarts;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a favourite / unfavourite request for a product; action is "Add" or "Remove".
 */
public class FavouriteItem {

    @SerializedName("vendorId")
    private String vendorId;

    @SerializedName("productId")
    private String productId;

    /**
     * Stored as given; nothing here checks that it is one of the allowed actions.
     */
    @SerializedName("action")
    private String action;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
