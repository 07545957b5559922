/*
 * Ends an order feedback load by hiding progress and passing the response, which may be null, to
 * showOrderFeedback.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew

internal class GetOrderFeedbackSuccess(private val view: SendFeedbackView) :
    (FeedbackResponseNew?) -> Unit {
    override fun invoke(frn: FeedbackResponseNew?) = view.run {
        hideProgress()
        showOrderFeedback(frn)
    }
}
