package com.app.foodmandu.model;

import java.io.Serializable;

/**
 * One entry of a restaurant menu: a food under its category (the category may be null).
 */
public class FoodMenu implements Serializable {

    private Category category;

    private Food food;

    public FoodMenu(Category category, Food food) {
        this.category = category;
        this.food = food;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Food getFood() {
        return food;
    }

    public void setFood(Food food) {
        this.food = food;
    }
}
