/*
 * Carries the vendor scores, comment, image list and two privacy flags of an order's feedback as a
 * Gson-serialised body, filled through plain setters.
 */
package com.app.foodmandu.model.request.feedback;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Feedback on the vendor's part of an order.
 */
public class RestaurantFeedback {

    /**
     * Boxed, so an unset score stays null and Gson's default settings drop it from the body.
     */
    @SerializedName("foodConditionScore")
    private Float foodConditionScore;

    @SerializedName("packagingScore")
    private Float packagingScore;

    @SerializedName("comment")
    private String comment;

    /**
     * Starts as false, so the body sends false unless a caller sets it; setting null instead drops
     * the key.
     */
    @SerializedName("sendAnonymously")
    private Boolean sendAnonymously = false;

    /**
     * Defaults to false on the same terms as sendAnonymously.
     */
    @SerializedName("showImagePublicly")
    private Boolean showImagePublicly = false;

    @SerializedName("images")
    private List<String> images;

    public Float getFoodConditionScore() {
        return foodConditionScore;
    }

    public void setFoodConditionScore(Float foodConditionScore) {
        this.foodConditionScore = foodConditionScore;
    }

    public Float getPackagingScore() {
        return packagingScore;
    }

    public void setPackagingScore(Float packagingScore) {
        this.packagingScore = packagingScore;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getSendAnonymously() {
        return sendAnonymously;
    }

    public void setSendAnonymously(Boolean sendAnonymously) {
        this.sendAnonymously = sendAnonymously;
    }

    public Boolean getShowImagePublicly() {
        return showImagePublicly;
    }

    public void setShowImagePublicly(Boolean showImagePublicly) {
        this.showImagePublicly = showImagePublicly;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show up in
     * the body.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
