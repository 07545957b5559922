/*
 * Gson fills an order from the capitalised keys in each @SerializedName. Any field whose key is
 * absent stays at its Java default: 0, 0.0, false or null. Two long constructors build an order
 * directly, one from list values plus a colour and one from detail values. Each leaves the fields
 * it does not take at their defaults, so neither object carries every value. Money, dates and
 * several flags stay as server text. Java serialisation copies all fields because the class is
 * Serializable.
 */
package com.app.foodmandu.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One order of the user, as the order list and order detail APIs send it (their keys are
 * capitalised).
 */
public class OrderHistory implements Serializable {

    /**
     * Only the list constructor sets rowNo. A missing key, or the detail constructor, leaves it at
     * 0.
     */
    @SerializedName("RowNo")
    private int rowNo;

    /**
     * The id is held as text. Both constructors set it.
     */
    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("OrderNumber")
    private String orderNumber;

    @SerializedName("ShippingAddressId")
    private String shippingAddressId;

    /**
     * Only the list constructor sets userId. The detail constructor leaves it null.
     */
    @SerializedName("UserId")
    private String userId;

    @SerializedName("UserName")
    private String userName;

    /**
     * firstName, lastName, organization and userEmail are set only by the detail constructor.
     */
    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Organization")
    private String organization;

    @SerializedName("UserEmail")
    private String userEmail;

    /**
     * The JSON key is PhoneNumber1 while the field is phoneNumber. Gson goes by the annotation, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("PhoneNumber1")
    private String phoneNumber;

    @SerializedName("VendorId")
    private String vendorId;

    @SerializedName("VendorName")
    private String vendorName;

    @SerializedName("VendorAddress")
    private String vendorAddress;

    @SerializedName("VendorServiceCharge")
    private String vendorServiceCharge;

    @SerializedName("VendorMinimumOrderAmount")
    private String vendorMinimumOrderAmount;

    /**
     * The upper-case field name is matched by the accessors getVAT and setVAT.
     */
    @SerializedName("VAT")
    private String VAT;

    @SerializedName("DeliveryAddress")
    private String deliveryAddress;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("PaymentMethod")
    private String paymentMethod;

    @SerializedName("CancellationReason")
    private String cancellationReason;

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("AllowCancellation")
    private boolean allowCancellation;

    @SerializedName("ShowRiderSection")
    private boolean showRiderSection;

    /**
     * Subtotal, discount, charge, tax, delivery and cashback amounts all arrive and stay as
     * strings. Nothing here adds them up, so any sum must parse each one first and allow for null.
     */
    @SerializedName("OrderSubTotal")
    private String orderSubTotal;

    @SerializedName("OrderDiscount")
    private String orderDiscount;

    @SerializedName("OrderSubTotalAfterDiscount")
    private String orderSubTotalAfterDiscount;

    @SerializedName("OrderServiceCharge")
    private String orderServiceCharge;

    @SerializedName("OrderSubTotalAfterServiceCharge")
    private String orderSubTotalAfterServiceCharge;

    @SerializedName("OrderTax")
    private String orderTax;

    @SerializedName("OrderTotalAfterTax")
    private String orderTotalAfterTax;

    @SerializedName("OrderDeliveryCharge")
    private String orderDeliveryCharge;

    @SerializedName("OrderCashBack")
    private String orderCashBack;

    @SerializedName("OrderNote")
    private String orderNote;

    @SerializedName("CustomerIp")
    private String customerIp;

    /**
     * deliveryBoyId is set only by the list constructor, and deliveryBoyName only by the detail
     * constructor.
     */
    @SerializedName("DeliveryBoyId")
    private String deliveryBoyId;

    @SerializedName("DeliveryBoyName")
    private String deliveryBoyName;

    @SerializedName("OrderStatus")
    private String orderStatus;

    @SerializedName("OrderDate")
    private String orderDate;

    @SerializedName("OrderDateFormatted")
    private String orderDateFormatted;

    @SerializedName("OrderTotal")
    private String orderTotal;

    @SerializedName("DeliveryType")
    private String deliveryType;

    @SerializedName("DeliveryDateTime")
    private String deliveryDateTime;

    /**
     * Only the detail constructor sets orderFeedbackId. Otherwise it reads 0.
     */
    @SerializedName("OrderFeedbackId")
    private int orderFeedbackId;

    /**
     * Held as text, not as a boolean, so a check must compare the string.
     */
    @SerializedName("IsRecurringOrder")
    private String isRecurringOrder;

    @SerializedName("RecurringStartDate")
    private String recurringStartDate;

    @SerializedName("RecurringEndDate")
    private String recurringEndDate;

    @SerializedName("RecurringTime")
    private String recurringTime;

    @SerializedName("RecurringDaysOfWeek")
    private String recurringDaysOfWeek;

    /**
     * The key is BookMarked. The accessors are isBookmarked and setBookmarked, with no get prefix.
     */
    @SerializedName("BookMarked")
    private boolean isBookmarked;

    /**
     * Neither constructor sets bookMarkId. Only Gson or setBookMarkId give it a value other than
     * 0.
     */
    @SerializedName("BookMarkId")
    private int bookMarkId;

    /**
     * The key ShowReorderButton maps to showReorder, which the detail constructor alone sets.
     */
    @SerializedName("ShowReorderButton")
    private boolean showReorder;

    /**
     * A double that reads 0.0 when absent, so it cannot tell a missing score from a score of zero.
     */
    @SerializedName("FeedbackScore")
    private double feedbackScore;

    /**
     * This key starts in lower case, unlike the others. Gson matches key names exactly, so
     * FeedbackNote would not fill this field.
     */
    @SerializedName("feedbackNote")
    private String feedbackNote;

    /**
     * A boxed Boolean that is null when the key is missing. Unboxing it without a null check
     * throws.
     */
    @SerializedName("AllowRating")
    private Boolean allowRating;

    @SerializedName("VendorLogo")
    private String vendorLogo;

    @SerializedName("VendorLocation")
    private String vendorLocation;

    /**
     * Two coordinate pairs arrive: LocationLat and LocationLng here, and VendorLat and VendorLng
     * below. Only the second pair has getters.
     */
    @SerializedName("LocationLat")
    private double vendorLocationLat;

    @SerializedName("LocationLng")
    private double vendorLocationLng;

    @SerializedName("VendorLat")
    private double vendorLat;

    @SerializedName("VendorLng")
    private double vendorLng;

    @SerializedName("OrderLabel")
    private String orderLabel;

    @SerializedName("OrderValue")
    private String orderValue;

    /**
     * There is no annotation, so Gson matches it under the key color, the field's own name. Of the
     * two constructors, only the list one sets it.
     */
    private int color;

    /**
     * Gson uses this no-argument constructor when it creates an order from JSON.
     */
    public OrderHistory() {
    }

    /** An order of the order list. */
    public OrderHistory(int rowNo, String orderId, String orderNumber, String shippingAddressId, String userId,
                        String userName, String vendorId, String vendorName, String vendorAddress, String orderTotal,
                        String orderDate, String paymentMethod, String paymentStatus, String orderStatus,
                        String deliveryType, String deliveryDateTime, String deliveryBoyId, int color,
                        String isRecurringOrder, boolean isBookmarked, double feedbackScore, String vendorLocation,
                        String orderLabel, String orderValue) {
        // Every detail-only field stays at its default here, including the names, email, charges,
        // coordinates, showReorder, orderDateFormatted and allowRating, which stays null.
        this.rowNo = rowNo;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.shippingAddressId = shippingAddressId;
        this.userId = userId;
        this.userName = userName;
        this.vendorId = vendorId;
        this.vendorName = vendorName;
        this.vendorAddress = vendorAddress;
        this.orderTotal = orderTotal;
        this.orderDate = orderDate;
        this.paymentMethod = paymentMethod;
        this.paymentStatus = paymentStatus;
        this.orderStatus = orderStatus;
        this.deliveryType = deliveryType;
        this.deliveryDateTime = deliveryDateTime;
        this.deliveryBoyId = deliveryBoyId;
        // Only this constructor sets color. The detail constructor leaves it 0.
        this.color = color;
        this.isRecurringOrder = isRecurringOrder;
        this.isBookmarked = isBookmarked;
        this.feedbackScore = feedbackScore;
        this.vendorLocation = vendorLocation;
        this.orderLabel = orderLabel;
        this.orderValue = orderValue;
    }

    /** An order with its detail. */
    public OrderHistory(String userName, String firstName, String lastName, String organization, String userEmail,
                        String phoneNumber, String vendorId, String vendorServiceCharge,
                        String vendorMinimumOrderAmount, String VAT, String deliveryAddress, String paymentStatus,
                        String paymentMethod, String cancellationReason, boolean allowCancellation,
                        boolean showRiderSection, String orderSubTotal, String orderDiscount,
                        String orderSubTotalAfterDiscount, String orderServiceCharge,
                        String orderSubTotalAfterServiceCharge, String orderTax, String orderTotalAfterTax,
                        String orderDeliveryCharge, String orderCashBack, String orderNote, String customerIp,
                        String deliveryBoyName, String orderId, String orderNumber, String orderStatus, String orderDate,
                        String orderTotal, String vendorName, String vendorAddress, String deliveryType,
                        String deliveryDateTime, int orderFeedbackId, String isRecurringOrder,
                        String recurringStartDate, String recurringEndDate, String recurringTime,
                        String recurringDaysOfWeek, boolean isBookmarked, boolean showReorder, double feedbackScore,
                        String vendorLogo, String vendorLocation, double vendorLocationLat, double vendorLocationLng,
                        double vendorLat, double vendorLng, String orderLabel, String orderValue,
                        String orderDateFormatted, Boolean allowRating, String feedbackNote) {
        // This constructor leaves rowNo, shippingAddressId, userId, deliveryBoyId, color and
        // bookMarkId at their defaults. Its arguments are positional and many are Strings, so two
        // swapped neighbours still compile and silently file values under the wrong field.
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organization = organization;
        this.userEmail = userEmail;
        this.phoneNumber = phoneNumber;
        this.vendorId = vendorId;
        this.vendorServiceCharge = vendorServiceCharge;
        this.vendorMinimumOrderAmount = vendorMinimumOrderAmount;
        this.VAT = VAT;
        this.deliveryAddress = deliveryAddress;
        this.paymentStatus = paymentStatus;
        this.paymentMethod = paymentMethod;
        this.cancellationReason = cancellationReason;
        this.allowCancellation = allowCancellation;
        this.showRiderSection = showRiderSection;
        this.orderSubTotal = orderSubTotal;
        this.orderDiscount = orderDiscount;
        this.orderSubTotalAfterDiscount = orderSubTotalAfterDiscount;
        this.orderServiceCharge = orderServiceCharge;
        this.orderSubTotalAfterServiceCharge = orderSubTotalAfterServiceCharge;
        this.orderTax = orderTax;
        this.orderTotalAfterTax = orderTotalAfterTax;
        this.orderDeliveryCharge = orderDeliveryCharge;
        this.orderCashBack = orderCashBack;
        this.orderNote = orderNote;
        this.customerIp = customerIp;
        this.deliveryBoyName = deliveryBoyName;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
        this.orderDate = orderDate;
        this.orderTotal = orderTotal;
        this.vendorName = vendorName;
        this.vendorAddress = vendorAddress;
        this.deliveryType = deliveryType;
        this.deliveryDateTime = deliveryDateTime;
        this.orderFeedbackId = orderFeedbackId;
        this.isRecurringOrder = isRecurringOrder;
        this.recurringStartDate = recurringStartDate;
        this.recurringEndDate = recurringEndDate;
        this.recurringTime = recurringTime;
        this.recurringDaysOfWeek = recurringDaysOfWeek;
        this.isBookmarked = isBookmarked;
        this.showReorder = showReorder;
        this.feedbackScore = feedbackScore;
        this.vendorLogo = vendorLogo;
        this.vendorLocation = vendorLocation;
        this.vendorLocationLat = vendorLocationLat;
        this.vendorLocationLng = vendorLocationLng;
        this.vendorLat = vendorLat;
        this.vendorLng = vendorLng;
        this.orderLabel = orderLabel;
        this.orderValue = orderValue;
        this.orderDateFormatted = orderDateFormatted;
        // allowRating may be passed null, and the field then stays null.
        this.allowRating = allowRating;
        this.feedbackNote = feedbackNote;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVAT() {
        return VAT;
    }

    public void setVAT(String VAT) {
        this.VAT = VAT;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDateFormatted() {
        return orderDateFormatted;
    }

    public void setOrderDateFormatted(String orderDateFormatted) {
        this.orderDateFormatted = orderDateFormatted;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getDeliveryDateTime() {
        return deliveryDateTime;
    }

    public void setDeliveryDateTime(String deliveryDateTime) {
        this.deliveryDateTime = deliveryDateTime;
    }

    public String getIsRecurringOrder() {
        return isRecurringOrder;
    }

    public void setIsRecurringOrder(String isRecurringOrder) {
        this.isRecurringOrder = isRecurringOrder;
    }

    /**
     * The boolean accessor pair is isBookmarked and setBookmarked, which drop the "Is" of the
     * field name.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public int getBookMarkId() {
        return bookMarkId;
    }

    public void setBookMarkId(int bookMarkId) {
        this.bookMarkId = bookMarkId;
    }

    public double getFeedbackScore() {
        return feedbackScore;
    }

    public void setFeedbackScore(double feedbackScore) {
        this.feedbackScore = feedbackScore;
    }

    public String getFeedbackNote() {
        return feedbackNote;
    }

    public void setFeedbackNote(String feedbackNote) {
        this.feedbackNote = feedbackNote;
    }

    /**
     * Returns null when the key was absent or the detail constructor was given null.
     */
    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    public String getVendorLocation() {
        return vendorLocation;
    }

    public void setVendorLocation(String vendorLocation) {
        this.vendorLocation = vendorLocation;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * vendorLat and vendorLng have no setters, so only Gson or the detail constructor change them.
     */
    public double getVendorLat() {
        return vendorLat;
    }

    public double getVendorLng() {
        return vendorLng;
    }

    /**
     * False unless the JSON sent ShowReorderButton as true or the detail constructor set it.
     */
    public boolean isShowReorder() {
        return showReorder;
    }
}
