package com.app.foodmandu.mvpArch.feature.feedback

internal class SendFeedbackImageError(private val view: SendFeedbackView) : (Throwable) -> Unit {
    /**
     * Upload failure shows only an info message, and progress is not touched.
     */
    override fun invoke(e: Throwable) = view.run {
        showInfoMessage(e.message)
    }
}
