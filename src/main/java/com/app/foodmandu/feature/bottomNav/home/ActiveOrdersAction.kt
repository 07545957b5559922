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

        // Loading is hidden as soon as the action runs, before the orders request is subscribed.
        view.hideLoading()

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(ActiveOrdersListMapper(presenter), 3)

        observeOnMain(SingleFlatMap(source, call))?.let { single ->

            val observer = ConsumerSingleObserver(
                    FunctionCallbackAdapter(ActiveOrdersListSuccessCallback(view, refresh), 4),
                    FunctionCallbackAdapter(ActiveOrdersListErrorCallback(view), 5))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
