/*
 * Runs one suggestion lookup for a query. If the view reports a connection, it shows the empty
 * state and chains the presenter's Single into AutoSuggestTokenLambda. It then sends the outcome
 * to the view's success or error lambda and keeps the subscription in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class AutoSuggestAction(
    private val presenter: StoreSearchPresenter,
    private val query: String,
    private val storeId: Int?
) : MvpBasePresenter.ViewAction<StoreSearchView> {

    override fun run(view: StoreSearchView) {

        view.run {

            // With no connection nothing is shown or requested, and the action just returns.
            if (view.isConnected()) {

                showEmptyState()

                val create = presenter.createSingle()
                val request = AutoSuggestTokenLambda(presenter, query, storeId)
                SingleFlatMap(create, Function1Wrapper(request, 0))
                    .observeOnMain()
                    ?.let { single ->
                        val observer = ConsumerSingleObserver(
                            Function1Wrapper(AutoSuggestSuccessLambda(view), 1),
                            Function1Wrapper(AutoSuggestErrorLambda(view), 2)
                        )
                        single.subscribe(observer)
                        // When disposables is null the request still runs, but it is not tracked
                        // for disposal.
                        presenter.disposables?.add(observer)
                    }
            }
        }
    }
}
