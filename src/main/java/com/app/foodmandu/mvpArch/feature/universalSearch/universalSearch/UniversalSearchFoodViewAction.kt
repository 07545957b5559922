/*
 * Runs a food search for the view. The value from createSingle is flat-mapped into
 * FoodSearchRequest with a page limit of 20, and the outcome is observed through observeOnMain.
 * FoodSearchResults or FoodSearchFailed then receives the result, together with filterId.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class UniversalSearchFoodViewAction(
    val presenter: UniversalSearchPresenter,
    val query: String?,
    val filterId: Int?
) : MvpBasePresenter.ViewAction<UniversalSearchView> {
    override fun run(view: UniversalSearchView) {
        val searchView = view;
        val p = presenter;
        val create = p.createSingle()
        val limit: Int? = 20
        val mapper = Function1Adapter(FoodSearchRequest(p, query, filterId, limit), 10)
        // Nothing happens until subscribe. The request is built only after createSingle emits its
        // value.
        val s = SingleFlatMap<String, Any>(create, mapper).observeOnMain();
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter(FoodSearchResults(searchView, filterId), 0),
                Function1Adapter(FoodSearchFailed(searchView, filterId), 1)
            )
            s.subscribe(observer)
            // Tracked so the presenter can dispose this search along with its other subscriptions.
            // If disposables is null, the search is left untracked.
            p.disposables?.add(observer)
        }
    }

}
