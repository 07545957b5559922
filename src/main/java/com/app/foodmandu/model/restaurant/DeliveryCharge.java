package com.app.foodmandu.model.restaurant;

import com.google.gson.annotations.SerializedName;

/**
 * How a vendor's delivery charge is shown: its text, a colour such as "#1A2B3C" and a size in sp.
 */
public class DeliveryCharge {

    @SerializedName("charge")
    private String charge;

    @SerializedName("color")
    private String color;

    @SerializedName("fontSize")
    private Integer fontSize;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }
}
