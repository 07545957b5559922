/*
 * Runs when the home view is attached: hides loading, flat-maps the presenter's source Single
 * through ActiveOrdersSourceMapper and sends the success value to ActiveOrdersViewUpdater, along
 * with the refresh flag, or any error to ActiveOrdersErrorHandler.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ActiveOrdersAction(
        private val presenter: HomePresenter,
        private val refresh: Boolean

) : MvpBasePresenter.ViewAction<HomeView> {

    override fun run(view: HomeView) {

        view.hideLoading()

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(ActiveOrdersSourceMapper(presenter), 3)

        // If observeOnMain yields null, nothing is subscribed and no callback runs.
        SingleFlatMap(source, call).observeOnMain()?.let { single ->

            val observer = ConsumerSingleObserver(
                    FunctionCallbackAdapter(ActiveOrdersViewUpdater(view, refresh), 4),
                    FunctionCallbackAdapter(ActiveOrdersErrorHandler(view), 5))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
