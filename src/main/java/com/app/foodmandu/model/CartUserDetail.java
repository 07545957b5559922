/*
 * Holds one checkout's contact, address, schedule and payment choices as plain fields, each with a
 * getter and a setter that do no checks and derive nothing. The only constructor fills the
 * contact, address, coordinate, phone, time, comment, coupon, reward, address-title and date-name
 * fields in one call. startDate, endDate, deliverydays, payment, paymentName, isConfirmWithoutCall
 * and riderTip stay null until their setters run. Serializable lets the whole object travel
 * between screens as one value, and every field here is a String, a Boolean or a double, all of
 * which serialize.
 */
package com.app.foodmandu.model;

import java.io.Serializable;

/**
 * Who the order is for, where and when it goes, and how it is paid, as the checkout screens
 * collect it.
 */
public class CartUserDetail implements Serializable {

    private String shippingAddressID;

    private String firstName;

    private String lastName;

    private String email;

    private String organixation;

    private String userAddress;

    /**
     * latitude and longitude are primitive doubles, so unlike the String fields they can never be
     * null. A caller with no location has to pass some number such as 0.0, and this class cannot
     * tell that apart from a real coordinate.
     */
    private double latitude;

    private double longitude;

    private String detailAddress;

    private String phone1;

    private String phone2;

    /**
     * yearDate, timeName and timevalue are free text, and nothing here ties them together or
     * checks that they describe a valid delivery time.
     */
    private String yearDate;

    private String timeName;

    private String timevalue;

    private String comment;

    /**
     * coupon and reward are kept exactly as given, and no amount is computed from them in this
     * class.
     */
    private String coupon;

    private String reward;

    private String addressTitle;

    private String dateName;

    /**
     * startDate, endDate and deliverydays are not constructor arguments, so they are null on every
     * new instance until set.
     */
    private String startDate;

    private String endDate;

    private String deliverydays;

    private String payment;

    private String paymentName;

    /**
     * A boxed Boolean, so null means it was never set. Using getIsConfirmWithoutCall() directly in
     * an if or assigning it to a boolean unboxes it and throws NullPointerException while it is
     * null.
     */
    private Boolean isConfirmWithoutCall;

    /**
     * The tip is text, so any arithmetic needs parsing by the caller, which fails on null or
     * non-numeric input.
     */
    private String riderTip;

    /**
     * Many neighbouring parameters share the String type, so the argument order matters: swapping
     * firstName and lastName, or phone1 and phone2, still compiles but stores each value in the
     * other field.
     */
    public CartUserDetail(String shippingAddressID, String firstName, String lastName, String email,
                          String organixation, String userAddress, double latitude, double longitude,
                          String detailAddress, String phone1, String phone2, String yearDate, String timeName,
                          String timevalue, String comment, String coupon, String reward, String addressTitle,
                          String dateName) {
        this.shippingAddressID = shippingAddressID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.organixation = organixation;
        this.userAddress = userAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.detailAddress = detailAddress;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.yearDate = yearDate;
        this.timeName = timeName;
        this.timevalue = timevalue;
        this.comment = comment;
        this.coupon = coupon;
        this.reward = reward;
        this.addressTitle = addressTitle;
        this.dateName = dateName;
    }

    public String getShippingAddressID() {
        return shippingAddressID;
    }

    public void setShippingAddressID(String shippingAddressID) {
        this.shippingAddressID = shippingAddressID;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrganixation() {
        return organixation;
    }

    public void setOrganixation(String organixation) {
        this.organixation = organixation;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public String getYearDate() {
        return yearDate;
    }

    public void setYearDate(String yearDate) {
        this.yearDate = yearDate;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTimevalue() {
        return timevalue;
    }

    public void setTimevalue(String timevalue) {
        this.timevalue = timevalue;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDeliverydays() {
        return deliverydays;
    }

    public void setDeliverydays(String deliverydays) {
        this.deliverydays = deliverydays;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * payment and paymentName are set independently and nothing keeps them consistent, so code
     * that changes one has to change the other.
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public Boolean getIsConfirmWithoutCall() {
        return isConfirmWithoutCall;
    }

    public void setIsConfirmWithoutCall(Boolean isConfirmWithoutCall) {
        this.isConfirmWithoutCall = isConfirmWithoutCall;
    }

    public String getRiderTip() {
        return riderTip;
    }

    public void setRiderTip(String riderTip) {
        this.riderTip = riderTip;
    }
}
