/*
 * Callbacks the feedback handlers drive on the screen. Send failures use showErrorMessage, while
 * load and upload failures use showInfoMessage. hideProgress is not declared here, so it comes
 * from BaseView.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.graphics.Bitmap
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse

interface SendFeedbackView : BaseView {
    fun onCustomerFeedbackSent()
    fun showOrderFeedback(response: FeedbackResponseNew?)
    fun onOrderFeedbackSent()
    fun showErrorMessage(message: String?)
    fun showSuccessMessage(message: String?)
    /**
     * Receives the upload response with the same bitmap that was sent.
     */
    fun onImageAdded(response: FeedbackImageResponse, image: Bitmap)
    fun showRateFeedBack(response: RateFeedBack?)
    fun showInfoMessage(message: String?)
}
