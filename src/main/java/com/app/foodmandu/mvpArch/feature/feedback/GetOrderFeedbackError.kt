/*
 * Ends a failed order feedback load by hiding progress and showing the message as info.
 */
package com.app.foodmandu.mvpArch.feature.feedback

internal class GetOrderFeedbackError(private val view: SendFeedbackView) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = view.run {
        hideProgress()
        showInfoMessage(e.message)
    }
}
