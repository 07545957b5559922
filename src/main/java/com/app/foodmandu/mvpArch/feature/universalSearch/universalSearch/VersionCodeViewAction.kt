/*
 * Hides the loading indicator and then requests the app version. createSingle's value is
 * flat-mapped into AppVersionRequest. On success, AppInfoSaved receives the activity and the
 * presenter; on error, the loading indicator is hidden again.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VersionCodeViewAction(
    val presenter: UniversalSearchPresenter,
    val activity: UniversalSearchActivity
) : MvpBasePresenter.ViewAction<UniversalSearchView> {
    override fun run(view: UniversalSearchView) {
        val searchView = view;
        val p = presenter;
        // Hidden up front, before the version request is even built, and hidden a second time only
        // if the request fails.
        searchView.hideLoading()
        val create = p.createSingle()
        val mapper = Function1Adapter(AppVersionRequest(p), 5)
        val s = SingleFlatMap<String, Any>(create, mapper).observeOnMain();
        if (s != null) {
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter(AppInfoSaved(activity, p), 6),
                Function1Adapter({ _: Any? -> searchView.hideLoading() }, 7)
            )
            s.subscribe(observer)
            // Keeps the subscription in the presenter's disposables so it can be cancelled along
            // with the other requests.
            p.disposables?.add(observer)
        }
    }

}
