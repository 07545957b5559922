/*
 * Holds the parsed place-order answer as Gson fills it from the key named in each SerializedName,
 * with plain getters and setters to read or adjust it. The message, order, event banner,
 * recommendations and rating prompt are independent fields, and no accessor checks or changes a
 * value.
 */
package com.app.foodmandu.model.checkoutResponse;

import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The answer to a place-order request: a message (msgType "Error" on failure), the order, an
 * event banner, recommendations and the store rating prompt.
 */
public class CheckoutResponse {

    @SerializedName("msgType")
    private String msgType;

    @SerializedName("msgText")
    private String msgText;

    @SerializedName("msgText1")
    private String msgText1;

    @SerializedName("orderNumber")
    private String orderNumber;

    /**
     * Boxed, so an answer that omits this key leaves it null rather than 0, and unboxing it
     * without a check throws a NullPointerException.
     */
    @SerializedName("orderId")
    private Integer orderId;

    /**
     * A primitive, so an answer without this key reads as false, never null.
     */
    @SerializedName("isEventAvailable")
    private boolean isEventAvailable;

    @SerializedName("eventImageUrl")
    private String eventImageUrl;

    @SerializedName("recommendations")
    private List<RecommendationLink> recommendations;

    /**
     * Null when the answer has no storeRating key.
     */
    @SerializedName("storeRating")
    private StoreRating storeRating;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgText1() {
        return msgText1;
    }

    public void setMsgText1(String msgText1) {
        this.msgText1 = msgText1;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public boolean isEventAvailable() {
        return isEventAvailable;
    }

    public void setEventAvailable(boolean isEventAvailable) {
        this.isEventAvailable = isEventAvailable;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, and null when the answer had no recommendations
     * key.
     */
    public List<RecommendationLink> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<RecommendationLink> recommendations) {
        this.recommendations = recommendations;
    }

    public StoreRating getStoreRating() {
        return storeRating;
    }

    public void setStoreRating(StoreRating storeRating) {
        this.storeRating = storeRating;
    }
}
