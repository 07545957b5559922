/*
 * Holds one address in the form the address and checkout screens use, where CheckoutConfig lists
 * these. The id is text and the location is a single UserLocationData object rather than two
 * strings. It is Serializable, so Java serialization can write it only if the UserLocationData it
 * holds is serializable too; otherwise writeObject throws NotSerializableException.
 */
package com.app.foodmandu.model;

import com.app.foodmandu.model.event.UserLocationData;
import java.io.Serializable;

/**
 * A delivery address as the address screens edit and list it.
 */
public class UserAddressDetail implements Serializable {

    /**
     * No field has a SerializedName annotation, so when Gson reads these it matches JSON keys to
     * the field names exactly. Renaming a field silently leaves it unfilled.
     */
    private int userId;

    /**
     * The address id is text here, while UserAddress keeps it as an int, so moving an address
     * between the two needs a conversion.
     */
    private String shippingAddressId;

    private String addressTitle;

    private String fullName;

    private String firstName;

    private String lastName;

    private String organisation;

    private String addressDirection;

    private String phone1;

    private String phone2;

    private boolean isDefault;

    private UserLocationData userLocationData;

    /**
     * -1 marks a distance that is not known, and 0 is a real distance. A check for an unknown
     * distance therefore has to test for -1, not 0.
     */
    private int distance = -1;

    /**
     * Starts true, so an address counts as deliverable unless something sets it false. Gson keeps
     * this default when the JSON lacks the key, because it leaves absent fields untouched.
     */
    private boolean isAvailable = true;

    /**
     * Both this field and msgTextColor are null unless they are set in code or read from JSON.
     */
    private String unavailableMsg;

    private String msgTextColor;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getAddressDirection() {
        return addressDirection;
    }

    public void setAddressDirection(String addressDirection) {
        this.addressDirection = addressDirection;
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

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public UserLocationData getUserLocationData() {
        return userLocationData;
    }

    public void setUserLocationData(UserLocationData userLocationData) {
        this.userLocationData = userLocationData;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getUnavailableMsg() {
        return unavailableMsg;
    }

    public void setUnavailableMsg(String unavailableMsg) {
        this.unavailableMsg = unavailableMsg;
    }

    public String getMsgTextColor() {
        return msgTextColor;
    }

    public void setMsgTextColor(String msgTextColor) {
        this.msgTextColor = msgTextColor;
    }
}
