package com.app.foodmandu.model.FoodFest.shakeGame

import com.google.gson.annotations.SerializedName

/**
 * What shaking the phone won: the prize, its code and rules.
 */
data class ShakeGamePreResult(
    @SerializedName("prize")
    var prize: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("rules")
    var rules: String? = null
)
