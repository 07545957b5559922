package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Context
import android.graphics.Bitmap
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import java.io.File

class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    /**
     * Created with the presenter, so every feedback request shares this interactor's repository.
     */
    val interactor = SendFeedbackInteractor()

    /** Loads the feedback already sent for the order. */
    fun showOrderFeedback(orderId: String?) = ifViewAttached(FeedbackRequestAction(this, orderId, 0))

    /** Loads the stored feedback questionnaire. */
    fun getRateFeedBack(orderId: String?) = ifViewAttached(FeedbackActionCallback(this, orderId))

    fun sendOrderFeedback(request: SendOrderFeedbackRequest) = ifViewAttached(FeedbackRequestAction(this, request, 1))

    fun sendFeedback(customerFeedBack: CustomerFeedBack) = ifViewAttached(FeedbackRequestAction(this, customerFeedBack, 2))

    /** Uploads one picked image; its server id comes back through onImageAdded with the image. */
    fun uploadImage(file: File, context: Context?, image: Bitmap) = ifViewAttached(SendFeedbackImageAction(this, file, context, image))
}
