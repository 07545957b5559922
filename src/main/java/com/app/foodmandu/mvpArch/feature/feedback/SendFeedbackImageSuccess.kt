/*
 * Finishes an image upload: the view gets the server response together with the bitmap held since
 * construction, then a short toast confirms it. Each instance therefore serves a single upload.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.app.foodmandu.model.response.feedbackNew.image.FeedbackImageResponse

internal class SendFeedbackImageSuccess(
    private val view: SendFeedbackView,
    private val context: Context,
    private val image: Bitmap
) : (FeedbackImageResponse) -> Unit {
    override fun invoke(response: FeedbackImageResponse) {
        view.onImageAdded(response, image)
        Toast.makeText(context, "Image added successfully", Toast.LENGTH_SHORT).show()
    }
}
