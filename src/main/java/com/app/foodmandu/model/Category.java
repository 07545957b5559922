/*
 * Describes one menu category and owns the list of FoodMenu entries shown under it. The
 * no-argument constructor gives an empty category to fill through setters. The other constructor
 * sets the header fields and also leaves the entry list empty.
 */
package com.app.foodmandu.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A menu category of a restaurant, with the menu entries under it.
 */
public class Category implements Serializable {

    private String id;

    private String name;

    /**
     * Stored as given and not derived from foodMenus, so it can differ from getFoodMenus().size(),
     * for example 12 while the list still holds 0 entries.
     */
    private int totalItems;

    private boolean active;

    private boolean isHidden;

    private String categoryDesc;

    private String icon;

    private String url;

    /**
     * Neither constructor sets gridViewAvailable or defaultView, so they are false and null until
     * their setters run.
     */
    private boolean gridViewAvailable;

    private String defaultView;

    /**
     * Starts as an empty list so getFoodMenus() is non-null for every new category; only
     * setFoodMenus(null) can make it null.
     */
    private ArrayList<FoodMenu> foodMenus = new ArrayList<>();

    public Category() {
    }

    public Category(String id, String name, int totalItems, boolean active, boolean isHidden, String categoryDesc,
                    String icon, String url) {
        this.id = id;
        this.name = name;
        this.totalItems = totalItems;
        this.active = active;
        this.isHidden = isHidden;
        this.categoryDesc = categoryDesc;
        this.icon = icon;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Writes the isHidden field that isHidden() reads; together the pair follow boolean bean
     * naming for a property called hidden.
     */
    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isGridViewAvailable() {
        return gridViewAvailable;
    }

    public void setGridViewAvailable(boolean gridViewAvailable) {
        this.gridViewAvailable = gridViewAvailable;
    }

    public String getDefaultView() {
        return defaultView;
    }

    public void setDefaultView(String defaultView) {
        this.defaultView = defaultView;
    }

    /**
     * Returns the list itself, not a copy, so adding to or removing from it changes this
     * category's menu directly.
     */
    public ArrayList<FoodMenu> getFoodMenus() {
        return foodMenus;
    }

    public void setFoodMenus(ArrayList<FoodMenu> foodMenus) {
        this.foodMenus = foodMenus;
    }
}
