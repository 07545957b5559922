/*
 * View contract through which a feedback screen receives a RateFeedBack to display.
 */
package com.app.foodmandu.feature.feedback

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.RateFeedBack

interface FeedbackView : BaseView {

    fun showFeedback(feedback: RateFeedBack)
}
