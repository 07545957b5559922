/*
 * A plain holder for one vendor's display values. Each getter returns exactly what its setter last
 * stored, and nothing is computed, parsed or checked here. Because the class implements
 * Serializable, Java serialisation copies every field. Any field added later must be a primitive
 * or a serialisable type, or writing an instance fails.
 */
package com.app.foodmandu.model;

import java.io.Serializable;

/**
 * A vendor row of the vendor lists (categories, favourites, search).
 */
public class HomeSubCategoryDTO implements Serializable {
    /**
     * A primitive int kept apart from vendorId. Like every int field here, it reads 0 until it is
     * set.
     */
    private int _Id;

    private int vendorId;

    private String name;

    private String vendorLocation;

    /**
     * Defaults to 0.0 when never set. No unit is fixed in this class, and it never converts
     * between this value and deliveryDistanceString.
     */
    private double distance;

    private String cuisine;

    private String openingHours;

    private String vendorNotice;

    /**
     * A boxed Boolean that starts at false, so a fresh row reads as not favourite. After
     * setIsFavouriteInt(null), the getter returns null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean isFavouriteInt = false;

    private String logo;

    private String image;

    /**
     * An int rather than a boolean. Its values are not interpreted here, and it defaults to 0.
     */
    private int vendorClosed;

    private String promoText;

    private String vendorCloseLabel;

    /**
     * The estimated time, delivery charge, rating and distance are held as ready text. Any caller
     * that needs a number must parse it and handle text that is not numeric.
     */
    private String estimatedTime;

    private String deliveryCharge;

    private String vendorRatingString;

    private String deliveryDistanceString;

    /** The featured food this vendor row stands for. */
    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendorLocation() {
        return vendorLocation;
    }

    public void setVendorLocation(String vendorLocation) {
        this.vendorLocation = vendorLocation;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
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

    /**
     * This can return null once null has been set, so compare it with Boolean.TRUE.equals rather
     * than unboxing it.
     */
    public Boolean getIsFavouriteInt() {
        return isFavouriteInt;
    }

    public void setIsFavouriteInt(Boolean isFavouriteInt) {
        this.isFavouriteInt = isFavouriteInt;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVendorClosed() {
        return vendorClosed;
    }

    public void setVendorClosed(int vendorClosed) {
        this.vendorClosed = vendorClosed;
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

    public void setDeliveryDistanceString(String deliveryDistanceString) {
        this.deliveryDistanceString = deliveryDistanceString;
    }
}
