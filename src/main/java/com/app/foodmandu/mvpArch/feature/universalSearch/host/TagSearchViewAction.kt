/*
 * Runs a tag suggestion search for one tag. It wraps RestClientOnSubscribe in a Single, observes
 * it through observeOnMain, and sends results or errors to the tag handlers through
 * CallbackAdapter. The subscription is then tracked in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Context
import com.app.foodmandu.feature.shared.repository.RestClientOnSubscribe
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class TagSearchViewAction(
    private val context: Context,
    private val presenter: HostActivityPresenter,
    private val tag: String
) : MvpBasePresenter.ViewAction<HostActivityView> {
    override fun run(view: HostActivityView) {
        val hostActivityView = view
        val activityPresenter = presenter
        val appContext = context
        // If either check fails, nothing is requested, so the view receives neither suggestions
        // nor an error.
        if (Util.isNetworkAvailable(appContext) && hostActivityView.isConnected()) {
                // The repository is only checked for presence and is not used; when it is null the
                // Single is null and the search is skipped.
                val searchTagObservable = activityPresenter.interactor.repository?.let {
                    SingleCreate(RestClientOnSubscribe(appContext, tag))
                }
                val single = searchTagObservable?.observeOnMain()
                if (single != null) {
                    val callback = ConsumerSingleObserver<Any>(
                        CallbackAdapter(TagSuggestionsSuccessHandler(hostActivityView), 2),
                        CallbackAdapter(TagSuggestionsErrorHandler(hostActivityView), 3)
                    )
                    single.subscribe(callback)
                    activityPresenter.disposables?.add(callback)
                }
            }
        }
}
