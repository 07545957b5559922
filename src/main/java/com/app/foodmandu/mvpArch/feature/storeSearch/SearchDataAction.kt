/*
 * Starts one page of store search. If the view reports a connection, it shows the empty state and
 * flat-maps the presenter's Single into SearchTokenLambda with the query and filters. The result
 * goes to the view's success or error lambda.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.RxFunctionAdapter
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class SearchDataAction(
     private val presenter: StoreSearchPresenter,
     private val query: String?,
     private val page: Int?,
     private val openNow: Int?,
     private val rating: Int?

) : MvpBasePresenter.ViewAction<StoreSearchView> {
    override fun run(view: StoreSearchView) {

        view.run {

            // Without a connection the action does nothing, and the current results stay on
            // screen.
            if (view.isConnected()) {

                showEmptyState()

                val create = presenter.createSingle()
                // A null query is sent as an empty string. page, openNow and rating are passed on
                // unchanged, nulls included.
                val request = SearchTokenLambda(presenter, query ?: "", page, openNow, rating)
                SingleFlatMap(create, RxFunctionAdapter(request, 21))
                    .observeOnMain()
                    ?.let { single ->
                        val observer = ConsumerSingleObserver(
                            RxFunctionAdapter(SearchSuccessLambda(view), 22),
                            RxFunctionAdapter(SearchErrorLambda(view), 23)
                        )
                        single.subscribe(observer)
                        // The observer is added to the presenter's disposables only when that
                        // field is non-null.
                        presenter.disposables?.add(observer)
                    }
            }
        }
    }
}
