package com.app.foodmandu.model.response.feedbackNew

import com.app.foodmandu.model.request.feedback.FoodmanduFeedback
import com.app.foodmandu.model.request.feedback.RestaurantFeedback
import com.google.gson.annotations.SerializedName

/**
 * The feedback already given on an order, and whether it may still be edited.
 */
data class FeedbackResponseNew(
    @SerializedName("restaurantFeedback")
    var restaurantFeedback: RestaurantFeedback? = null,
    @SerializedName("foodmanduFeedback")
    var foodmanduFeedback: FoodmanduFeedback? = null,
    @SerializedName("editable")
    var editable: Boolean = false
)
