package com.app.foodmandu.feature.http;

import com.app.foodmandu.model.RestaurantSearchDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of a food search answer. */
class FoodSearchTypeToken extends TypeToken<List<RestaurantSearchDTO>> {
}
