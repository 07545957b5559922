/*
 * Ends a successful customer feedback send by hiding progress and calling onCustomerFeedbackSent;
 * the response is not read.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class DoCustomerFeedbackSuccess(private val view: SendFeedbackView) :
    (GeneralSuccessResponse) -> Unit {
    override fun invoke(response: GeneralSuccessResponse) = view.run {
        hideProgress()
        onCustomerFeedbackSent()
    }
}
