/*
 * Holds one inbox message as Gson reads it, with each field tied to a JSON key by SerializedName.
 * The Java names can therefore change without changing the keys. Besides the text, it carries an
 * image, a category with a badge colour given as text, and an InboxLink for the tap. It is
 * Serializable, so the message and its link can be passed on by Java serialization.
 */
package com.app.foodmandu.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A message of the user's inbox, with where a tap on it leads.
 */
public class UserNotificationDTO implements Serializable {

    /**
     * The id is a boxed Long, so it is null when the JSON lacks it, and unboxing it to long would
     * throw.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("messageTitle")
    private String messageTitle;

    @SerializedName("message")
    private String message;

    /**
     * sentOn is kept as the raw string from JSON, and nothing in this class parses it into a date.
     */
    @SerializedName("sentOn")
    private String sentOn;

    @SerializedName("image")
    private String image;

    @SerializedName("category")
    private String category;

    @SerializedName("categoryBadgeColor")
    private String categoryBadgeColor;

    @SerializedName("link")
    private InboxLink link;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryBadgeColor() {
        return categoryBadgeColor;
    }

    public void setCategoryBadgeColor(String categoryBadgeColor) {
        this.categoryBadgeColor = categoryBadgeColor;
    }

    public InboxLink getLink() {
        return link;
    }

    public void setLink(InboxLink link) {
        this.link = link;
    }
}
