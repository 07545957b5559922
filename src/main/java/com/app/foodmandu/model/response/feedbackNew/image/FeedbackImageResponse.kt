package com.app.foodmandu.model.response.feedbackNew.image

import com.google.gson.annotations.SerializedName

/**
 * An uploaded feedback photo: the id the feedback refers to it by.
 */
data class FeedbackImageResponse(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("url")
    var url: String? = null
)
