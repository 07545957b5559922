package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * How many vendors serve a position, and the text to show for it.
 */
data class ServingRestaurant(
    @SerializedName("servingRestaurantCount")
    var servingRestaurantCount: Int? = null,
    @SerializedName("servingRestaurantText")
    var servingRestaurantText: String? = null,
    @SerializedName("servingRestaurantTextColor")
    var servingRestaurantTextColor: String? = null
)
