/*
 * Maps a token string to an order feedback send that runs only once subscribed.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.feedbackNew.SendFeedbackResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DoOrderFeedbackTokenSingle(
    private val presenter: SendFeedbackPresenter,
    private val request: SendOrderFeedbackRequest?
) :
    (String) -> SingleSource<out SendFeedbackResponse> {
    /**
     * Builds a fresh SingleCreate around RepositoryTaskSubscriber with the presenter's repository
     * and disposables, this token, the request and the code 8. That code differs from the 9 and 10
     * in the sibling singles.
     */
    override fun invoke(it: String): SingleSource<out SendFeedbackResponse> =
        presenter.run {
            SingleCreate(
                RepositoryTaskSubscriber(
                    interactor.repository,
                    it,
                    request,
                    disposables,
                    8
                )
            )
        }
}
