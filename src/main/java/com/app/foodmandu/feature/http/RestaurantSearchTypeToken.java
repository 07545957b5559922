package com.app.foodmandu.feature.http;

import com.app.foodmandu.model.CategoryResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of a restaurant search answer. */
class RestaurantSearchTypeToken extends TypeToken<List<CategoryResult>> {
}
