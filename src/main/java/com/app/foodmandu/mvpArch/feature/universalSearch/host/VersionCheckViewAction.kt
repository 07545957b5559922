/*
 * Chains a version code lookup into an app info request. presenter.createSingle supplies the
 * version code string. SingleFlatMap hands that string through a CallbackAdapter wrapping
 * VersionCodeFlatMapper to homeInteractor.loadAppInfo. The result, observed through observeOnMain,
 * goes to VersionCodeSuccessHandler, and errors go to VersionCodeErrorHandler.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VersionCheckViewAction(
    private val presenter: HostActivityPresenter,
    private val activity: HostActivity
) : MvpBasePresenter.ViewAction<HostActivityView> {

    override fun run(view: HostActivityView) {
        val hostActivityView = view
        val activityPresenter = presenter
        // Loading is hidden before the request starts, not when it completes.
        hostActivityView.hideLoading()

        // Create a single that generates the version code
       val versionCodeSingle = activityPresenter.createSingle()

        // Load the app info once the version code is retrieved
        val flatMapSingle = SingleFlatMap(
            versionCodeSingle,
            CallbackAdapter(VersionCodeFlatMapper(activityPresenter), 4) as Function<String, SingleSource<AppInfoResponse>>
        )

        // Observe on the main thread
        val storeInfoObservable = flatMapSingle.observeOnMain()
        if (storeInfoObservable != null) {
            // The success handler receives the activity as its Context so that it can check
            // network state before saving.
            val observer = ConsumerSingleObserver<Any>(
                CallbackAdapter(VersionCodeSuccessHandler(activity, activityPresenter), 5),
                CallbackAdapter(VersionCodeErrorHandler(hostActivityView), 6)
            )
            storeInfoObservable.subscribe(observer)

            // Add the disposable to the presenter's list
            activityPresenter.disposables?.add(observer)
        }
    }
}
