package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class UniversalSearchFoodViewAction(
    val presenter: UniversalSearchPresenter,
    val query: String?,
    val filterId: Int?
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val searchView = view as UniversalSearchView;
        val p = presenter;
        val create = p.createSingle()
        // Results are limited to 20 per request.
        val limit: Int? = 20
        // filterId is sent with the query and also handed to both callbacks, so results and errors
        // arrive tagged with the filter that asked.
        val mapper = Function1Adapter({ input -> p.searchFood(input, query, filterId, limit) }, 10)
        val s = SingleFlatMap<Any?, Any?>(create, mapper).observeOnMain();
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter({ response -> searchView.onFoodSearchSuccess(response, filterId) }, 0),
                Function1Adapter({ error -> searchView.onFoodSearchError(error, filterId) }, 1)
            )
            // If observeOnMain returns null, nothing is subscribed.
            s.b(observer)
            p.disposables?.b(observer)
        }
    }

}
