/*
 * Carries a vendor's details between screens as a plain object, not a database row. It implements
 * Serializable, so the whole object, including levelHourList, can be written with Java
 * serialization, for example into an Android Bundle. Values arrive through the long constructor or
 * the setters. The text flags are read through ifIsVendorClosed and ifSubMenuVisible, which accept
 * only the word true in any letter case. The int favourite is read and written as a boolean
 * through isFavouriteVendor and setFavouriteVendor.
 */
package com.app.foodmandu.model;

import com.app.foodmandu.model.restaurant.RestaurantLayout;
import java.io.Serializable;
import java.util.List;

/**
 * A vendor (restaurant or store) as its detail screens and the cart show it. Flags that the
 * vendor API sends as text (isVendorClosed, hasPromo, subMenuVisibility) stay text here.
 */
public class Restaurant implements Serializable {

    /**
     * Vendor id kept as text; compare it with equals, not ==.
     */
    private String restaurantId;

    private String name;

    private String shortName;

    private String address1;

    private String cuisine;

    private String vendorImage;

    private String vendorLogo;

    /**
     * Minimum order kept as text; callers must parse it before doing arithmetic, and it may be
     * null.
     */
    private String minimumOrderAmount;

    /**
     * Raw closed flag; ifIsVendorClosed turns it into a boolean.
     */
    private String isVendorClosed;

    private String closeNotice;

    /**
     * Kept as text with no boolean reader here, so each caller decides how to read it.
     */
    private String hasPromo;

    private String promoNotice;

    /**
     * Primitive doubles, so a vendor built without coordinates reports 0.0 for both rather than
     * null.
     */
    private double latitude;

    private double longitude;

    private String description;

    /**
     * Only 1 means favourite in isFavouriteVendor; any other value, including the default 0, reads
     * as not favourite.
     */
    private int favourite;

    private String openTime;

    private String closeTime;

    /**
     * Primitive int, so it is 0 when never set.
     */
    private int recurringOrder;

    private String maxRecurringDate;

    private String availableDays;

    private boolean allowAR;

    private int radiusAR;

    private boolean multivendor;

    private String phone1;

    private String phone2;

    /**
     * Written during serialization, so every RestaurantLayout in it, and the list itself, must be
     * serializable, or writing the object throws NotSerializableException.
     */
    private List<RestaurantLayout> levelHourList;

    private String weblink;

    private String sharelink;

    private String itemAddWarning;

    private String promoTitle;

    private String promoText;

    /**
     * Boxed Boolean that can be null; unboxing a null into a boolean throws NullPointerException,
     * so test it for null first.
     */
    private Boolean isDelivering;

    private String notDeliveryMessage;

    private String notDeliveryMessageColor;

    private boolean allowSortByCategory;

    private String beyoundHoursWarning;

    private String distance;

    private String deliveryDistanceString;

    /**
     * Raw text, read through ifSubMenuVisible.
     */
    private String subMenuVisibility;

    private String deliveryTimeInfo;

    /**
     * No constructor takes this field; only setOpeningHours fills it, so otherwise it stays null.
     */
    private String openingHours;

    public Restaurant() {
    }

    /**
     * Leaves every other field at its default: null for objects, 0 or 0.0 for numbers, false for
     * booleans.
     */
    public Restaurant(String restaurantId, String name, String address1) {
        this.restaurantId = restaurantId;
        this.name = name;
        this.address1 = address1;
    }

    /**
     * Copies each argument straight into the field of the same name. The list is stored by
     * reference, so later changes to the caller's list show up here. openingHours is not among the
     * arguments.
     */
    public Restaurant(String restaurantId, String name, String shortName, String address1, String cuisine,
                      String vendorImage, String vendorLogo, String minimumOrderAmount, String isVendorClosed,
                      String closeNotice, String hasPromo, String promoNotice, double latitude, double longitude,
                      String description, int favourite, String openTime, String closeTime, int recurringOrder,
                      String maxRecurringDate, String availableDays, boolean allowAR, int radiusAR,
                      boolean multivendor, String phone1, String phone2, List<RestaurantLayout> levelHourList,
                      String weblink, String sharelink, String itemAddWarning, String promoTitle, String promoText,
                      Boolean isDelivering, String notDeliveryMessage, String notDeliveryMessageColor,
                      boolean allowSortByCategory, String beyoundHoursWarning, String distance,
                      String deliveryDistanceString, String subMenuVisibility, String deliveryTimeInfo) {
        this.restaurantId = restaurantId;
        this.name = name;
        this.shortName = shortName;
        this.address1 = address1;
        this.cuisine = cuisine;
        this.vendorImage = vendorImage;
        this.vendorLogo = vendorLogo;
        this.minimumOrderAmount = minimumOrderAmount;
        this.isVendorClosed = isVendorClosed;
        this.closeNotice = closeNotice;
        this.hasPromo = hasPromo;
        this.promoNotice = promoNotice;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.favourite = favourite;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.recurringOrder = recurringOrder;
        this.maxRecurringDate = maxRecurringDate;
        this.availableDays = availableDays;
        this.allowAR = allowAR;
        this.radiusAR = radiusAR;
        this.multivendor = multivendor;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.levelHourList = levelHourList;
        this.weblink = weblink;
        this.sharelink = sharelink;
        this.itemAddWarning = itemAddWarning;
        this.promoTitle = promoTitle;
        this.promoText = promoText;
        this.isDelivering = isDelivering;
        this.notDeliveryMessage = notDeliveryMessage;
        this.notDeliveryMessageColor = notDeliveryMessageColor;
        this.allowSortByCategory = allowSortByCategory;
        this.beyoundHoursWarning = beyoundHoursWarning;
        this.distance = distance;
        this.deliveryDistanceString = deliveryDistanceString;
        this.subMenuVisibility = subMenuVisibility;
        this.deliveryTimeInfo = deliveryTimeInfo;
    }

    public boolean ifIsVendorClosed() {
        // Calling equalsIgnoreCase on the literal makes a null field give false instead of
        // throwing. "TRUE" or "True" give true, while "1", "yes" or " true" with a leading space
        // give false.
        return "true".equalsIgnoreCase(isVendorClosed);
    }

    public boolean ifSubMenuVisible() {
        // Same rule as ifIsVendorClosed: only the text true, in any letter case, counts as
        // visible, and null counts as hidden.
        return "true".equalsIgnoreCase(subMenuVisibility);
    }

    public boolean isFavouriteVendor() {
        // Example: favourite 1 gives true; 0 or 2 give false.
        return favourite == 1;
    }

    public void setFavouriteVendor(boolean favouriteVendor) {
        // Writes only 1 or 0, so a value such as 2 set through setFavourite is replaced.
        this.favourite = favouriteVendor ? 1 : 0;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public String getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(String minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    /**
     * Raw text as received; ifIsVendorClosed gives the boolean reading.
     */
    public String getIsVendorClosed() {
        return isVendorClosed;
    }

    public void setIsVendorClosed(String isVendorClosed) {
        this.isVendorClosed = isVendorClosed;
    }

    public String getCloseNotice() {
        return closeNotice;
    }

    public void setCloseNotice(String closeNotice) {
        this.closeNotice = closeNotice;
    }

    public String getHasPromo() {
        return hasPromo;
    }

    public void setHasPromo(String hasPromo) {
        this.hasPromo = hasPromo;
    }

    public String getPromoNotice() {
        return promoNotice;
    }

    public void setPromoNotice(String promoNotice) {
        this.promoNotice = promoNotice;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFavourite() {
        return favourite;
    }

    /**
     * Accepts any int, but only 1 reads as favourite.
     */
    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getRecurringOrder() {
        return recurringOrder;
    }

    public void setRecurringOrder(int recurringOrder) {
        this.recurringOrder = recurringOrder;
    }

    public String getMaxRecurringDate() {
        return maxRecurringDate;
    }

    public void setMaxRecurringDate(String maxRecurringDate) {
        this.maxRecurringDate = maxRecurringDate;
    }

    public String getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(String availableDays) {
        this.availableDays = availableDays;
    }

    public boolean isAllowAR() {
        return allowAR;
    }

    public void setAllowAR(boolean allowAR) {
        this.allowAR = allowAR;
    }

    public int getRadiusAR() {
        return radiusAR;
    }

    public void setRadiusAR(int radiusAR) {
        this.radiusAR = radiusAR;
    }

    public boolean isMultivendor() {
        return multivendor;
    }

    public void setMultivendor(boolean multivendor) {
        this.multivendor = multivendor;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this vendor.
     */
    public List<RestaurantLayout> getLevelHourList() {
        return levelHourList;
    }

    public void setLevelHourList(List<RestaurantLayout> levelHourList) {
        this.levelHourList = levelHourList;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getItemAddWarning() {
        return itemAddWarning;
    }

    public void setItemAddWarning(String itemAddWarning) {
        this.itemAddWarning = itemAddWarning;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    /**
     * May return null; check before unboxing.
     */
    public Boolean getIsDelivering() {
        return isDelivering;
    }

    public void setIsDelivering(Boolean isDelivering) {
        this.isDelivering = isDelivering;
    }

    public String getNotDeliveryMessage() {
        return notDeliveryMessage;
    }

    public void setNotDeliveryMessage(String notDeliveryMessage) {
        this.notDeliveryMessage = notDeliveryMessage;
    }

    public String getNotDeliveryMessageColor() {
        return notDeliveryMessageColor;
    }

    public void setNotDeliveryMessageColor(String notDeliveryMessageColor) {
        this.notDeliveryMessageColor = notDeliveryMessageColor;
    }

    public boolean isAllowSortByCategory() {
        return allowSortByCategory;
    }

    public void setAllowSortByCategory(boolean allowSortByCategory) {
        this.allowSortByCategory = allowSortByCategory;
    }

    public String getBeyoundHoursWarning() {
        return beyoundHoursWarning;
    }

    public void setBeyoundHoursWarning(String beyoundHoursWarning) {
        this.beyoundHoursWarning = beyoundHoursWarning;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDeliveryDistanceString() {
        return deliveryDistanceString;
    }

    public void setDeliveryDistanceString(String deliveryDistanceString) {
        this.deliveryDistanceString = deliveryDistanceString;
    }

    public String getSubMenuVisibility() {
        return subMenuVisibility;
    }

    public void setSubMenuVisibility(String subMenuVisibility) {
        this.subMenuVisibility = subMenuVisibility;
    }

    public String getDeliveryTimeInfo() {
        return deliveryTimeInfo;
    }

    public void setDeliveryTimeInfo(String deliveryTimeInfo) {
        this.deliveryTimeInfo = deliveryTimeInfo;
    }

    /**
     * Null unless setOpeningHours has been called.
     */
    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }
}
