/*
 * Chooses by mode between a shake pre-result fetch (0) and a version code fetch (any other mode).
 * Both flat-map the presenter's source Single through a mapper, send the result to a view updater
 * and any error to a handler, and add the observer to the presenter's disposables. The context
 * must be non-null whenever observeOnMain returns a Single, or the !! throws NullPointerException.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class HomeShakeVersionAction(
        private val presenter: HomePresenter,
        private val context: Context?,
        private val mode: Int
) : MvpBasePresenter.ViewAction<HomeView> {

    override fun run(view: HomeView) {

        when (mode) {

            0x0 -> fetchShakePreResult(view)

            else -> fetchVersionCode(view)
        }
    }

    private fun fetchShakePreResult(view: HomeView) {

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(ShakePreResultSourceMapper(presenter), 21)

        SingleFlatMap(source, call).observeOnMain()?.let { single ->

            val observer = ConsumerSingleObserver(
                    FunctionCallbackAdapter(ShakePreResultViewUpdater(view), 22),
                    FunctionCallbackAdapter(ShakePreResultErrorToast(context!!), 23))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }

    private fun fetchVersionCode(view: HomeView) {

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(VersionCodeSourceMapper(presenter), 11)

        SingleFlatMap(source, call).observeOnMain()?.let { single ->

            val observer = ConsumerSingleObserver(
                    FunctionCallbackAdapter(VersionCodeViewUpdater(context!!, presenter, view), 12),
                    FunctionCallbackAdapter(VersionCodeErrorHandler(view), 13))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
