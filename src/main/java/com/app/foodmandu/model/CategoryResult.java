/*
 * Receives one vendor from a JSON response. Gson fills each field from the key named in its
 * @SerializedName, so renaming a Java field keeps parsing intact, while editing an annotation
 * changes which key is read. Every field is a String or a boxed type, so a key missing from the
 * response leaves null rather than a default, and readers must null-check before unboxing.
 * isFavorite and isVendorClosed are public fields that also have isX() readers; the other fields
 * go through getters and setters.
 */
package com.app.foodmandu.model;

import com.google.gson.annotations.SerializedName;

/**
 * A vendor as the vendor list, search and favourites APIs send it.
 */
public class CategoryResult {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("address1")
    private String address1;

    /**
     * A number, while deliveryDistanceString carries the distance as display text; nothing here
     * derives one from the other or keeps them in step.
     */
    @SerializedName("distance")
    private Double distance;

    @SerializedName("cuisine")
    private String cuisine;

    @SerializedName("openingHours")
    private String openingHours;

    @SerializedName("vendorNotice")
    private String vendorNotice;

    @SerializedName("vendorCoverImageName")
    private String vendorCoverImageName;

    @SerializedName("vendorLogoImageName")
    private String vendorLogoImageName;

    @SerializedName("promoText")
    private String promoText;

    @SerializedName("vendorCloseLabel")
    private String vendorCloseLabel;

    @SerializedName("estimatedTime")
    private String estimatedTime;

    /**
     * deliveryCharge, estimatedTime and vendorRatingString arrive as text and are returned
     * unchanged, so any arithmetic on them needs parsing by the caller.
     */
    @SerializedName("deliveryCharge")
    private String deliveryCharge;

    @SerializedName("vendorRatingString")
    private String vendorRatingString;

    @SerializedName("deliveryDistanceString")
    private String deliveryDistanceString;

    /**
     * Declared as Integer, so Gson needs a numeric JSON value for this key; a JSON true or false
     * fails to parse into it. Comparing two boxed Integers with == compares references, so compare
     * with equals, or unbox after a null check.
     */
    @SerializedName("isFavorite")
    public Integer isFavorite;

    @SerializedName("isVendorClosed")
    public Boolean isVendorClosed;

    /**
     * Named like a yes/no test but returns the Integer, possibly null. Unboxing it straight into
     * an int throws NullPointerException when the response lacked the key.
     */
    public Integer isFavorite() {
        return isFavorite;
    }

    /**
     * Returns the Boolean as parsed: true, false, or null when the key was absent. Writing if
     * (isVendorClosed()) therefore throws when the value is null.
     */
    public Boolean isVendorClosed() {
        return isVendorClosed;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getVendorNotice() {
        return vendorNotice;
    }

    public void setVendorNotice(String vendorNotice) {
        this.vendorNotice = vendorNotice;
    }

    public String getVendorCoverImageName() {
        return vendorCoverImageName;
    }

    public void setVendorCoverImageName(String vendorCoverImageName) {
        this.vendorCoverImageName = vendorCoverImageName;
    }

    public String getVendorLogoImageName() {
        return vendorLogoImageName;
    }

    public void setVendorLogoImageName(String vendorLogoImageName) {
        this.vendorLogoImageName = vendorLogoImageName;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getVendorCloseLabel() {
        return vendorCloseLabel;
    }

    public void setVendorCloseLabel(String vendorCloseLabel) {
        this.vendorCloseLabel = vendorCloseLabel;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getVendorRatingString() {
        return vendorRatingString;
    }

    public void setVendorRatingString(String vendorRatingString) {
        this.vendorRatingString = vendorRatingString;
    }

    public String getDeliveryDistanceString() {
        return deliveryDistanceString;
    }

    /**
     * Gson sets fields by reflection and does not call these setters, so they matter only for code
     * that changes a vendor after parsing.
     */
    public void setDeliveryDistanceString(String deliveryDistanceString) {
        this.deliveryDistanceString = deliveryDistanceString;
    }
}
