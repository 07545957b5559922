package com.app.foodmandu.model.event;

import com.app.foodmandu.model.FoodMenu;

/**
 * Posted on the EventBus when a food's favourite flag changed (the menu entry may be unknown).
 */
public class FavouriteEvent {
    private final FoodMenu foodMenu;

    public FavouriteEvent(FoodMenu foodMenu) {
        this.foodMenu = foodMenu;
    }

    public FoodMenu getFoodMenu() {
        return foodMenu;
    }
}
