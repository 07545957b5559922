/*
 * Ends a failed customer feedback send by hiding progress and showing the error message.
 */
package com.app.foodmandu.mvpArch.feature.feedback

internal class DoCustomerFeedbackError(private val view: SendFeedbackView) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = view.run {
        hideProgress()
        showErrorMessage(e.message)
    }
}
