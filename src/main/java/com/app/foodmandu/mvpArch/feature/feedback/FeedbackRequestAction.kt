/*
 * Runs one of three feedback calls on the view, chosen by type: 0 fetches order feedback for a
 * String request, 1 sends a SendOrderFeedbackRequest, and any other value sends a
 * CustomerFeedBack. Each branch hides loading, then flat-maps presenter.createSingle() into a
 * token-based single built from the request. It observes the result on the main thread and sends
 * it to the matching success or error handler. The subscription is registered with the presenter's
 * disposables.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.operators.single.SingleFlatMap

class FeedbackRequestAction: MvpBasePresenter.ViewAction<SendFeedbackView> {

    val presenter: SendFeedbackPresenter
    val request: Any?
    val type: Int
    /**
     * request must have the class the chosen type casts it to, or run throws ClassCastException;
     * null passes every cast.
     */
    constructor(  presenter: SendFeedbackPresenter,  request: Any?,  type: Int) {
        this.presenter = presenter
        this.request = request
        this.type = type
    }

    override fun run(view: SendFeedbackView) {
        when(type) {
            0 -> {
                // Loading is hidden before the request starts, not when it finishes.
                view.hideLoading()
                // SingleFlatMap hands the value from createSingle to Function1Bridge.apply, which
                // builds the dependent single from GetOrderFeedbackTokenSingle and the request
                // string.
                SingleFlatMap(presenter.createSingle(), Function1Bridge(GetOrderFeedbackTokenSingle(presenter, request as String?), 12)).let {
                    it.observeOnMain()?.let {
                        it.subscribe(
                            Function1Bridge(GetOrderFeedbackSuccess(view), 13),
                            Function1Bridge(GetOrderFeedbackError(view), 0)
                        ).apply { presenter.disposables?.add(this) }
                    }
                }
            }
            1 -> {
                val orderRequest = request as SendOrderFeedbackRequest?
                view.hideLoading()
                // Same chaining as type 0, with DoOrderFeedbackTokenSingle using the order
                // request.
                SingleFlatMap(presenter.createSingle(), Function1Bridge(DoOrderFeedbackTokenSingle(presenter, orderRequest), 3)).let {
                    it.observeOnMain()?.let {
                        it.subscribe(
                            Function1Bridge(DoOrderFeedbackSuccess(view), 4),
                            Function1Bridge(DoOrderFeedbackError(view), 5)
                        ).apply { presenter.disposables?.add(this) }
                    }
                }
            }
            else -> {
                val customerFeedback = request as CustomerFeedBack?
                view.hideLoading()
                // Same chaining again, with DoCustomerFeedbackTokenSingle using the customer
                // feedback.
                SingleFlatMap(presenter.createSingle(), Function1Bridge(DoCustomerFeedbackTokenSingle(presenter, customerFeedback), 6)).let {
                    it.observeOnMain()?.let {
                        it.subscribe(
                            Function1Bridge(DoCustomerFeedbackSuccess(view), 7),
                            Function1Bridge(DoCustomerFeedbackError(view), 8)
                        ).apply { presenter.disposables?.add(this) }
                    }
                }
            }
        }
    }
}
