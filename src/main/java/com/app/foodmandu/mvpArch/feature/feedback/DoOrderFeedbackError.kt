/*
 * Ends a failed order feedback send by hiding progress and showing the error message.
 */
package com.app.foodmandu.mvpArch.feature.feedback

internal class DoOrderFeedbackError(private val view: SendFeedbackView) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = view.run {
        hideProgress()
        showErrorMessage(e.message)
    }
}
