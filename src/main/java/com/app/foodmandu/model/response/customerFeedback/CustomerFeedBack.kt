package com.app.foodmandu.model.response.customerFeedback

import com.google.gson.annotations.SerializedName

/**
 * General feedback on the app.
 */
data class CustomerFeedBack(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("feedback")
    var feedback: String? = null,
    @SerializedName("platform")
    var platform: String? = null
)
