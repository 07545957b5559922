/*
 * Reports a failed feedback list load by showing the throwable's message as info.
 */
package com.app.foodmandu.mvpArch.feature.feedback

internal class GetFeedbackListError(private val view: SendFeedbackView) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = view.run {
        showInfoMessage(e.message)
    }
}
