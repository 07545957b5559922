/*
 * Runs one of two presenter flows by mode. Each flow flat-maps the presenter's source Single
 * through a mapper built from the argument: mode 0 logs a home click, and any other mode requests
 * city status. The argument is cast to LogAction or Location to match the mode, so an argument of
 * the wrong type throws ClassCastException.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.location.Location
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class HomeLogAndLocationAction(
        private val presenter: HomePresenter,
        private val argument: Any?,
        private val mode: Int
) : MvpBasePresenter.ViewAction<HomeView> {

    override fun run(view: HomeView) {

        when (mode) {

            0x0 -> logHomeClick()

            else -> callCityStatus(view)
        }
    }

    private fun logHomeClick() {

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(LogHomeClickSourceMapper(presenter, argument as LogAction), 6)

        // The click log is not added to the presenter's disposables, so it is not disposed with
        // them; its result and its error both go only to loggers.
        SingleFlatMap(source, call).observeOnMain()?.subscribe(ConsumerSingleObserver(
                FunctionCallbackAdapter(LogHomeClickResultLogger, 7),
                FunctionCallbackAdapter(LogHomeClickErrorLogger, 8)))
    }

    private fun callCityStatus(view: HomeView) {

        val source = presenter.createSingle()
        val call = FunctionCallbackAdapter(CityStatusSourceMapper(presenter, argument as Location), 24)

        SingleFlatMap(source, call).observeOnMain()?.let { single ->

            val observer = ConsumerSingleObserver(
                    FunctionCallbackAdapter(CityStatusViewUpdater(view), 1),
                    FunctionCallbackAdapter(CityStatusErrorLogger, 2))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }

}
