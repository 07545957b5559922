package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A vendor found by a food search, with the foods found there.
 */
data class RestaurantSearchDTO(
    @SerializedName("vendorId")
    var vendorId: Int? = null,
    @SerializedName("shortName")
    var shortName: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("logo")
    var logo: String = "",
    @SerializedName("foodItemDTOs")
    var foodItemDTOs: List<FoodItemDTO?> = emptyList()
)
