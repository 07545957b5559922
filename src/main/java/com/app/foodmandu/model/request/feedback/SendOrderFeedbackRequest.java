/*
 * Holds the JSON body for sending feedback on an order: the order id, a list of integer media ids,
 * and separate feedback objects for the service and for the restaurant. The getters and setters do
 * no checks, so any field left unset stays null.
 */
package com.app.foodmandu.model.request.feedback;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The body of an order-feedback request.
 */
public class SendOrderFeedbackRequest {

    /**
     * The annotations fix the JSON keys, so renaming a field does not change what is sent.
     */
    @SerializedName("orderId")
    private String orderId;

    /**
     * The setter keeps the caller's list reference, so changes made to that list after setting
     * still show in the body.
     */
    @SerializedName("multimedia")
    private List<Integer> multimedia;

    @SerializedName("foodmanduFeedback")
    private FoodmanduFeedback foodmanduFeedback;

    @SerializedName("restaurantFeedback")
    private RestaurantFeedback restaurantFeedback;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<Integer> getMultimedia() {
        return multimedia;
    }

    public void setMultimedia(List<Integer> multimedia) {
        this.multimedia = multimedia;
    }

    public FoodmanduFeedback getFoodmanduFeedback() {
        return foodmanduFeedback;
    }

    public void setFoodmanduFeedback(FoodmanduFeedback foodmanduFeedback) {
        this.foodmanduFeedback = foodmanduFeedback;
    }

    public RestaurantFeedback getRestaurantFeedback() {
        return restaurantFeedback;
    }

    public void setRestaurantFeedback(RestaurantFeedback restaurantFeedback) {
        this.restaurantFeedback = restaurantFeedback;
    }
}
