/*
 * Holds the one SendFeedbackRepository that the token singles reach through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository

class SendFeedbackInteractor {
    val repository = SendFeedbackRepository()

}
