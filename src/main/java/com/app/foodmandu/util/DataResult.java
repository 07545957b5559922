package com.app.foodmandu.util;

import com.app.foodmandu.model.FoodMenu;

import java.util.ArrayList;

/**
 * Hands a restaurant's menu to the menu search screen, which is too large to pass in an intent.
 */
public class DataResult {
    private static final DataResult INSTANCE = new DataResult();

    public ArrayList<FoodMenu> data;

    public static DataResult getInstance() {
        return INSTANCE;
    }
}
