package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * One section of the home page: its layout type and the layout it belongs to.
 */
data class DisplayPair(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("layoutId")
    var layoutId: Int = 0
)
