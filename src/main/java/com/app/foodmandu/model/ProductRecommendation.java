/*
 * Gson maps the JSON keys to the fields. toString writes the whole object back out as JSON with a
 * new Gson each call. A caller that wants the object again parses that text with Gson into
 * ProductRecommendation.
 */
package com.app.foodmandu.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Foods recommended with a cart. It is handed to the recommendation dialog as its JSON text
 * (toString).
 */
public class ProductRecommendation implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("linkTitle")
    private String linkTitle;

    @SerializedName("title")
    private String title;

    @SerializedName("showDialog")
    private boolean showDialog;

    /**
     * The class has only the implicit constructor, which Gson runs, so a missing foodList key
     * keeps this empty list. An explicit null sets it to null.
     */
    @SerializedName("foodList")
    private ArrayList<Food> foodList = new ArrayList<>();

    /**
     * The getter is named showDialog, without an is or get prefix.
     */
    public boolean showDialog() {
        return showDialog;
    }

    /**
     * Logging or string concatenation also produces the full JSON, foodList included.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Food> getFoodList() {
        return foodList;
    }

    public void setFoodList(ArrayList<Food> foodList) {
        this.foodList = foodList;
    }
}
