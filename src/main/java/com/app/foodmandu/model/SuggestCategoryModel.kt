package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A tag suggested for a search.
 */
data class SuggestCategoryModel(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("valueType")
    var valueType: String? = null,
    /** Text searched as it is, when the suggestion is a plain item. */
    @SerializedName("item")
    var item: String? = null
)
