/*
 * Deletes a cart item through the presenter. It shows the empty state and flat-maps the
 * presenter's Single into DeleteCartItemTokenLambda, passing the fixed string "DELETE" and three
 * nullable ids. The result goes to the view's success or error lambda.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.RxFunctionAdapter
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class DeleteCartItemAction(
    private val presenter: StoreSearchPresenter,
    private val payload: Int?,
    private val payloadTwo: Int?,
    private val payloadThree: Int?
) : MvpBasePresenter.ViewAction<StoreSearchView> {
    override fun run(view: StoreSearchView) {
        view.run {

            // No connectivity check is made here, unlike AutoSuggestAction, so the request starts
            // even when the view reports no connection.
            showEmptyState()

            val create = presenter.createSingle()
            val request = DeleteCartItemTokenLambda(
                presenter,
                "DELETE",
                payload,
                payloadTwo,
                payloadThree
            )
            // If observeOnMain returns null, the let block is skipped and nothing subscribes, so
            // neither callback ever runs.
            SingleFlatMap(create, RxFunctionAdapter(request, 27))
                .observeOnMain()
                ?.let { single ->
                    val observer = ConsumerSingleObserver(
                        RxFunctionAdapter(DeleteCartItemSuccessLambda(view), 28),
                        RxFunctionAdapter(DeleteCartItemErrorLambda(view), 29)
                    )
                    single.subscribe(observer)
                    // The observer is a Disposable, so keeping it lets the presenter cancel a
                    // pending delete. A null disposables leaves the request running untracked.
                    presenter.disposables?.add(observer)
                }
        }
    }
}
