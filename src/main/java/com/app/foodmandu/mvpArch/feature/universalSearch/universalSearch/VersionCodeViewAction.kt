package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VersionCodeViewAction(
    val presenter: UniversalSearchPresenter,
    val activity: UniversalSearchActivity
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val searchView = view as UniversalSearchView;
        val p = presenter;
        // Loading is hidden before the request starts, and hidden again on error.
        searchView.hideLoading()
        val create = p.createSingle()
        val mapper = Function1Adapter({ input -> p.getVersionCode(input) }, 5)
        // The value from createSingle feeds getVersionCode. The resulting value goes to
        // onVersionCodeReceived along with the activity.
        val s = SingleFlatMap<Any?, Any?>(create, mapper).observeOnMain();
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter({ response -> p.onVersionCodeReceived(activity, response) }, 6),
                Function1Adapter({ searchView.hideLoading() }, 7)
            )
            s.b(observer)
            p.disposables?.b(observer)
        }
    }

}
