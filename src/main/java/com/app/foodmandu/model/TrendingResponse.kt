package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A group of trending searches under a heading.
 */
data class TrendingResponse(
    @SerializedName("heading")
    var heading: String = "",
    @SerializedName("items")
    var items: List<String>? = null
)
