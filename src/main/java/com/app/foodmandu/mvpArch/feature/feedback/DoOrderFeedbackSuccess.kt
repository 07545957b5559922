/*
 * Ends a successful order feedback send by hiding progress and calling onOrderFeedbackSent; the
 * SendFeedbackResponse is not read.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse

internal class DoOrderFeedbackSuccess(private val view: SendFeedbackView) :
    (SendFeedbackResponse) -> Unit {
    override fun invoke(response: SendFeedbackResponse) = view.run {
        hideProgress()
        onOrderFeedbackSent()
    }
}
