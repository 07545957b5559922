/*
 * Runs a cancel-subscription request through the presenter's repository once the presenter hands
 * over a view, and sends the result on the main thread to success and error callbacks that the
 * presenter builds.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable

// cancels a recurring order and reports the result to the view
class CancelRecurringOrderAction(val presenter: OrderHistoryDetailPresenter, val request: CancelOrderRequest, val context: Context?, val orderId: String?) : MvpBasePresenter.ViewAction<OrderHistoryDetailView> {
    override fun run(view: OrderHistoryDetailView) {

        presenter.apply {
            var disposable: Disposable? = null

            // The presenter's disposables go to the repository call too. The success callback gets
            // the context, the presenter and the order id, while the error callback gets only the
            // view.
            disposable = interactor.repository.cancelSubscriptionOrder(request, disposables)
                    .observeOnMain()
                    ?.subscribe(cancelRecurringOrderSuccess(context, this, orderId), cancelRecurringOrderError(view))
            disposable?.let { disposables?.add(it) }
        }
    }
}
