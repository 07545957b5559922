/*
 * Requests an AR game pre-result for a location and hands it to the restaurant detail view. The
 * presenter's base Single is flat-mapped into ArGamePreResultRequest, passed through observeOnMain
 * and subscribed with ArGamePreResultSuccess or ArGamePreResultError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ArGameResultViewAction(
        val presenter: RestaurantDetailPresenter,
        val latitude: Double,
        val longitude: Double
) : MvpBasePresenter.ViewAction<RestaurantDetailView> {

    override fun run(view: RestaurantDetailView) {
        val presenter = this.presenter
        // Without a connection nothing is requested, and the loading state is left untouched.
        if (view.isConnected()) {
            view.hideLoading()
            val single = SingleFlatMap(presenter.createSingle(),
                    Function1Wrapper(ArGamePreResultRequest(presenter, latitude, longitude), 16)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(Function1Wrapper(ArGamePreResultSuccess(view), 17),
                        Function1Wrapper(ArGamePreResultError(view), 18))
                single.subscribe(observer)
                // Adding the observer lets the presenter dispose the request later; if disposables
                // is null, the request is not tracked.
                presenter.disposables?.add(observer)
            }
        }
    }
}
