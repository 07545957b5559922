/*
 * Runs one of two Rx requests against an attached view. Each starts from presenter.createSingle(),
 * switches to the main thread and keeps its subscription in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Kind 0 loads the serving restaurant count for a latitude and longitude; any other kind
 * loads the home page layout for the given activity and click callback.
 */
class PreferredLocationViewAction(
    val presenter: PreferredLocationPresenter,
    val firstArgument: Any?,
    val secondArgument: Any?,
    val kind: Int
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view : MvpView)  {
        when(kind){
            0->{
                // Smart-casts the view so the handlers receive a PreferredLocationView; any other
                // view type throws ClassCastException.
                view as PreferredLocationView
                // Both arguments are cast as nullable Strings, so null values reach
                // ServingRestaurantTokenFunction unchanged, while a non-String value throws.
                presenter.createSingle()
                    .flatMap(
                        ServingRestaurantTokenFunction(presenter, firstArgument as String?, secondArgument as String?)
                    ).observeOnMain()
                    .let { single ->
                        single?.subscribe(
                            ServingRestaurantHandler(view),
                            ServingRestaurantErrorHandler(view)
                        )?.let { disposable -> presenter.disposables?.add(disposable) }
                    }
            }
            else->{
                view as PreferredLocationView
                // Other kinds need a non-null PreferredLocationActivity and callback.
                val activity = firstArgument as PreferredLocationActivity
                val callback = secondArgument as LocationClickCallback
                // The result goes to HomePageLayoutHandler with the activity and callback, and
                // failures go to HomePageLayoutErrorHandler, which receives just the callback.
                presenter.createSingle()
                    .flatMap(HomePageLayoutTokenFunction(presenter))
                    .observeOnMain()
                    .let { single ->
                        single?.subscribe(
                            HomePageLayoutHandler(activity, callback),
                            HomePageLayoutErrorHandler(callback)
                        )?.let { disposable -> presenter.disposables?.add(disposable) }
                    }
            }
        }
    }
}
