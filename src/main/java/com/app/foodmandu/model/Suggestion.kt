package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A search suggestion: a vendor or category value, or a free text item.
 */
data class Suggestion(
    @SerializedName("item")
    var item: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("valueType")
    var valueType: String? = null
)
