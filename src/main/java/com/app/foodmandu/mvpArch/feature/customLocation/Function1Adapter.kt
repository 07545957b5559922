/*
 * Lets one object play three RxJava and Mosby roles: a flatMap Function, a subscribe Consumer and
 * a view action. apply and accept cast target to a one-argument Kotlin function and invoke it with
 * the incoming value. The mode only tags the role and does not change what either method does. run
 * instead treats target as the presenter and starts the city list request.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Adapter(
    val target: Any,
    val mode: Int
 ) : Function<Any, SingleSource<Any>>, Consumer<Any>, MvpBasePresenter.ViewAction<DirectionMapView> {
   
    override fun run(p0: DirectionMapView) {
        val view: DirectionMapView = p0
        val presenter: DirectionMapPresenter = target as DirectionMapPresenter
        view.hideLoading()
        // The city lookup, its result handler and its error handler are each wrapped in this
        // class, tagged 0, 1 and 2.
        val single = presenter.createSingle().flatMap(Function1Adapter(CityListLookupFunction(presenter), 0)).observeOnMain()
        if (single != null) {

            val subscribe: Disposable = single.subscribe(
                Function1Adapter(CityListResultHandler(view), 1), Function1Adapter(CityListErrorHandler(view), 2)
            )
            val disposables: CompositeDisposable? = presenter.disposables
            if (disposables != null) {
                disposables.add(subscribe)
            }
        }
    }

    override fun accept(p0: Any) {
        when (mode) {
            1, 2, 4 -> {
                (target as Function1<Any, Unit>).invoke(p0)
            }

            else -> {
                (target as Function1<Any, Unit>).invoke(p0)
            }
        }
    }

     /**
      * The cast checks only that target is a Function1; a wrong argument or result type fails
      * later, where the value is used.
      */
     override  fun apply(p0: Any): SingleSource<Any> {
        when (mode) {
            0 -> {
                return (target as Function1<Any, SingleSource<Any>>).invoke(p0)
            }

            else -> {
                return (target as Function1<Any, SingleSource<Any>>).invoke(p0)
            }
        }

    }
}
