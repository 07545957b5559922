/*
 * Fetches restaurant details for an id and a user location and sends them to the restaurant detail
 * view. RestaurantDetailsRequest is run after the presenter's base Single succeeds. The observed
 * result reaches RestaurantDetailsSuccess, and any error reaches RestaurantDetailsError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class
RestaurantDetailsViewAction(
        val presenter: RestaurantDetailPresenter,
       val restaurantId: String, val latitude: Double,
        val longitude: Double
) : MvpBasePresenter.ViewAction<RestaurantDetailView> {

    override fun run(view: RestaurantDetailView) {
        val presenter = this.presenter
        // Offline, the action does nothing and the loading indicator stays as it was.
        if (view.isConnected()) {
            view.hideLoading()
            val single = SingleFlatMap(presenter.createSingle(),
                    Function1Wrapper(RestaurantDetailsRequest(presenter, restaurantId, latitude, longitude), 13)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(Function1Wrapper(RestaurantDetailsSuccess(view), 14),
                        Function1Wrapper(RestaurantDetailsError(view), 15))
                single.subscribe(observer)
                // The observer is a disposable; registering it lets the presenter cancel the
                // details request.
                presenter.disposables?.add(observer)
            }
        }
    }
}
