/*
 * Picks one of four cart or order requests by kind. Each one flatMaps a presenter-created Single
 * through a presenter mapper fed with the given text and is observed on the main thread. Every
 * subscription is added to the presenter's disposables so it can be cleared along with the
 * presenter. If observeOnMain yields null, nothing is subscribed.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable

// kind 0 deletes the existing cart, 1 syncs the shopping cart, 2 loads the order history detail, any other kind proceeds with the reorder
class CartViewAction(val presenter: OrderHistoryDetailPresenter, val text: String, val kind: Int) : MvpBasePresenter.ViewAction<OrderHistoryDetailView> {
    override fun run(view: OrderHistoryDetailView) {
        when (kind) {
            0 -> presenter.apply {
                var disposable: Disposable?

                if (view.isConnected()) {

                    view.hideLoading()

                    disposable = createSingle().flatMap(deleteExistingCartMapper(text))
                            .observeOnMain()
                            ?.subscribe(deleteExistingCartSuccess(view), deleteExistingCartError(view))

                    disposable?.let { disposables?.add(it) }
                }
            }

            1 -> presenter.apply {

                var disposable: Disposable? = null

                view.hideLoading()

                // shopping cart request
                createSingle().flatMap(syncShoppingCartMapper())
                        .observeOnMain()
                        ?.subscribe(syncShoppingCartSuccess(this, text, view), syncShoppingCartError(view))
                        ?.let { disposable = it }

                disposable?.let { disposables?.add(it) }
            }

            // order history detail request
            2 -> presenter.apply {

                view.hideLoading()

                val cartSubscription = createSingle().flatMap(orderHistoryDetailMapper(text))
                        .observeOnMain()
                        ?.subscribe(orderHistoryDetailSuccess(view), orderHistoryDetailError(view))

                cartSubscription?.let { disposables?.add(it) }
            }

            else -> presenter.apply {

                var disposable: Disposable? = null

                view.hideLoading()

                // Any kind outside 0 to 2, including negative values, lands here.
                disposable = createSingle().flatMap(proceedReorderMapper(text))
                        .observeOnMain()
                        ?.subscribe(proceedReorderSuccess(view), proceedReorderError(view))

                disposable?.let { disposables?.add(it) }
            }
        }
    }
}
