/*
 * Maps a token string to a deferred load of the feedback for one order id.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class GetOrderFeedbackTokenSingle(
    private val presenter: SendFeedbackPresenter,
    private val orderId: String?
) :
    (String) -> SingleSource<out FeedbackResponseNew> {
    /**
     * Each call creates a new SingleCreate over RepositoryTaskSubscriber with the presenter's
     * repository and disposables, this token, the order id, which may be null, and the code 10.
     */
    override fun invoke(it: String): SingleSource<out FeedbackResponseNew> =
        presenter.run {
            SingleCreate(
                RepositoryTaskSubscriber(
                    interactor.repository,
                    it,
                    orderId,
                    disposables,
                    10
                )
            )
        }
}
