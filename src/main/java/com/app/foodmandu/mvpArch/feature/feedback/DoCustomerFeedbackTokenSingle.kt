/*
 * Turns a token string into a customer feedback send that runs only once subscribed. It has the
 * (String) -> SingleSource function shape, so it can map a token to the send.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DoCustomerFeedbackTokenSingle(
    private val presenter: SendFeedbackPresenter,
    private val customerFeedBack: CustomerFeedBack?
) :
    (String) -> SingleSource<out GeneralSuccessResponse> {
    /**
     * Each call wraps a new RepositoryTaskSubscriber in SingleCreate with the presenter's
     * repository and disposables, this token, the stored feedback and the code 9. It runs once for
     * each subscription.
     */
    override fun invoke(it: String): SingleSource<out GeneralSuccessResponse> =
        presenter.run {
            SingleCreate(
                RepositoryTaskSubscriber(
                    interactor.repository,
                    it,
                    customerFeedBack,
                    disposables,
                    9
                )
            )
        }
}
