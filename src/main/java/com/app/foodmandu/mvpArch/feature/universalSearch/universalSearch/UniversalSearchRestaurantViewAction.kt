/*
 * Runs a restaurant search for the view. createSingle emits a value, which is flat-mapped into
 * RestaurantSearchRequest with a limit of 20 and all the filters. RestaurantSearchResults handles
 * success, and RestaurantSearchFailed handles errors. Both receive categoryId so they can tell
 * which category the response belongs to; the failure handler also gets the context.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class UniversalSearchRestaurantViewAction(
    val presenter: UniversalSearchPresenter,
    val context: Context,
    val keyword: String?,
    val categoryId: Int?,
    val cuisine: String?,
    val area: String?,
    val rating: Int?,
    val sortBy: String?,
    val openNow: Boolean?
) : MvpBasePresenter.ViewAction<UniversalSearchView> {

    override fun run(view: UniversalSearchView) {
        val searchView = view;
        val p = presenter;
        val c = context;
        val create = p.createSingle()
        val limit: Int? = 20
        // The value from createSingle is passed to the request as its token. The nullable filters
        // are passed on unchanged.
        val mapper = Function1Adapter(
            RestaurantSearchRequest(
                p,
                keyword,
                categoryId,
                limit,
                cuisine,
                area,
                rating,
                sortBy,
                openNow
            ), 2)
        val s = SingleFlatMap<String, Any>(create, mapper).observeOnMain();
        // If observeOnMain yields null, the search is skipped silently.
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter(RestaurantSearchResults(categoryId, searchView), 3),
                Function1Adapter(RestaurantSearchFailed(c, searchView, categoryId), 4)
            )
            s.subscribe(observer)
            // Registers the observer so disposing the presenter's disposables cancels an in-flight
            // search. If disposables is null, the subscription stays untracked.
            p.disposables?.add(observer)
        }
    }
}
