package com.app.foodmandu.model.request

import com.google.gson.annotations.SerializedName

/**
 * The body of a cancel-tip request: the order, the picked reasons' ids (comma separated) and a
 * comment.
 */
data class CancelTipRequest(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("feedbackIds")
    var feedbackIds: String? = null,
    @SerializedName("comment")
    var comment: String? = null
)
