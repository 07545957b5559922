/*
 * Carries the service scores and comment of an order's feedback as a Gson-serialised body, filled
 * through plain setters.
 */
package com.app.foodmandu.model.request.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * Feedback on the service's part of an order.
 */
public class FoodmanduFeedback {

    /**
     * Scores are boxed Float, so any score never set stays null, and Gson by default leaves null
     * fields out of the JSON.
     */
    @SerializedName("customerServiceScore")
    private Float customerServiceScore;

    @SerializedName("deliveryRiderScore")
    private Float deliveryRiderScore;

    @SerializedName("overall")
    private Float overall;

    /**
     * Null until set, and then omitted the same way.
     */
    @SerializedName("comment")
    private String comment;

    public Float getCustomerServiceScore() {
        return customerServiceScore;
    }

    public void setCustomerServiceScore(Float customerServiceScore) {
        this.customerServiceScore = customerServiceScore;
    }

    public Float getDeliveryRiderScore() {
        return deliveryRiderScore;
    }

    public void setDeliveryRiderScore(Float deliveryRiderScore) {
        this.deliveryRiderScore = deliveryRiderScore;
    }

    public Float getOverall() {
        return overall;
    }

    public void setOverall(Float overall) {
        this.overall = overall;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
