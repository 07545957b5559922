/*
 * Fetches SyneVik data from the presenter's repository on the main thread and passes it to a
 * chat-configuring success callback built with the order history and context, either of which may
 * be null. Failures go to a view-bound error callback.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable

// Help Crunch Chat Action
class SyneVikChatAction(val presenter: OrderHistoryDetailPresenter, val orderHistory: OrderHistory?, val context: Context?) : MvpBasePresenter.ViewAction<OrderHistoryDetailView> {
    override fun run(view: OrderHistoryDetailView) {
        presenter.apply {
            var orderRepository = interactor.repository
            var disposable: Disposable? = null

            disposable = orderRepository.getSyneVikData()
                    .observeOnMain()
                    ?.subscribe(configureSyneVikChatNewSuccess(orderHistory, context), configureSyneVikChatNewError(view))

            // The subscription joins the presenter's disposables, and it stays untracked if that
            // set is null.
            disposable?.let {
                it.let { disposables?.add(it) }
            }
        }
    }
}
