/*
 * Hands a loaded RateFeedBack unchanged to showRateFeedBack; unlike the order handlers it does not
 * call hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.RateFeedBack

internal class GetFeedbackListSuccess(private val view: SendFeedbackView) : (RateFeedBack) -> Unit {
    override fun invoke(response: RateFeedBack) = view.run {
        showRateFeedBack(response)
    }
}
