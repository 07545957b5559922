package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Context
import android.widget.Toast
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse

internal class SendFeedbackImageSuccess(
    private val view: SendFeedbackView,
    private val context: Context
) : (FeedbackImageResponse) -> Unit {
    /**
     * The view is updated before the toast, and the toast needs the extra Context argument.
     */
    override fun invoke(response: FeedbackImageResponse) {
        view.onImageAdded(response)
        Toast.makeText(context, "Image added successfully", Toast.LENGTH_SHORT).show()
    }
}
