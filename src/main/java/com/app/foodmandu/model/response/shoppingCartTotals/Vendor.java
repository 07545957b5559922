/*
 * Carries a cart's vendor summary as read from JSON by Gson, which fills the private fields
 * directly under the annotated key names. Every field is a reference type, so a key missing from
 * the response leaves that field null, and the getters hand that null on unchanged. The setters
 * likewise store any value, null included, without checks.
 */
package com.app.foodmandu.model.response.shoppingCartTotals;

import com.app.foodmandu.model.restaurant.DeliveryCharge;
import com.google.gson.annotations.SerializedName;

/**
 * The vendor of a cart, as the cart totals API sends it.
 */
public class Vendor {

    @SerializedName("vendorName")
    private String vendorName;

    @SerializedName("vendorLocation")
    private String vendorLocation;

    @SerializedName("vendorLogo")
    private String vendorLogo;

    /**
     * This is a boxed Double, so a caller that unboxes it into a double must first check for null
     * or it gets a NullPointerException.
     */
    @SerializedName("vendorMinOrder")
    private Double vendorMinOrder;

    @SerializedName("openingHours")
    private String openingHours;

    /**
     * Gson parses this nested object from the JSON object under this key; it holds its own text,
     * colour and size values.
     */
    @SerializedName("deliveryCharge")
    private DeliveryCharge deliveryCharge;

    @SerializedName("deliveryDistanceString")
    private String deliveryDistanceString;

    @SerializedName("estimatedTime")
    private String estimatedTime;

    /**
     * The rating is kept as a String exactly as received, and nothing here parses it into a
     * number.
     */
    @SerializedName("vendorRating")
    private String vendorRating;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorLocation() {
        return vendorLocation;
    }

    public void setVendorLocation(String vendorLocation) {
        this.vendorLocation = vendorLocation;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public Double getVendorMinOrder() {
        return vendorMinOrder;
    }

    public void setVendorMinOrder(Double vendorMinOrder) {
        this.vendorMinOrder = vendorMinOrder;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public DeliveryCharge getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(DeliveryCharge deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getDeliveryDistanceString() {
        return deliveryDistanceString;
    }

    public void setDeliveryDistanceString(String deliveryDistanceString) {
        this.deliveryDistanceString = deliveryDistanceString;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getVendorRating() {
        return vendorRating;
    }

    public void setVendorRating(String vendorRating) {
        this.vendorRating = vendorRating;
    }
}
