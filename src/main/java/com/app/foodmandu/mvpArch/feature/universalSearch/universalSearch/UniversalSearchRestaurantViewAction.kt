package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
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
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val searchView = view as UniversalSearchView;
        val p = presenter;
        val c = context;
        val create = p.createSingle()
        // Uses the same fixed limit of 20 as the food search.
        val limit: Int? = 20
        // The value from createSingle is passed to searchRestaurants as its first argument. The
        // nullable filters are passed on unchanged.
        val mapper = Function1Adapter({ input ->
            p.searchRestaurants(
                input,
                keyword,
                categoryId,
                limit,
                cuisine,
                area,
                rating,
                sortBy,
                openNow
            )
        }, 2)
        val s = SingleFlatMap<Any?, Any?>(create, mapper).observeOnMain();
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter({ response -> searchView.onRestaurantSearchSuccess(response, categoryId) }, 3),
                Function1Adapter({ error -> searchView.onRestaurantSearchError(c, error, categoryId) }, 4)
            )
            s.b(observer)
            p.disposables?.b(observer)
        }
    }
}
