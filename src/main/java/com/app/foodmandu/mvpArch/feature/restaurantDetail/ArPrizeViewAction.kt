/*
 * Claims an AR prize of a given type with a token and location, and reports the outcome to the
 * restaurant detail view. Once the presenter's base Single succeeds, ClaimArPrizeRequest builds
 * the claim call. Its result reaches ClaimArPrizeSuccess, and an error reaches ClaimArPrizeError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class ArPrizeViewAction(
        val presenter: RestaurantDetailPresenter,
        val prizeType: Int, val token: String, val latitude: Double, val longitude: Double
) : MvpBasePresenter.ViewAction<RestaurantDetailView> {


    override fun run(view: RestaurantDetailView) {
        val presenter = this.presenter
        // The claim is only sent while the view reports a connection.
        if (view.isConnected()) {
            view.hideLoading()
            val single = SingleFlatMap(presenter.createSingle(),
                    Function1Wrapper(ClaimArPrizeRequest(presenter, prizeType, token, latitude, longitude), 10)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(Function1Wrapper(ClaimArPrizeSuccess(view), 11),
                        Function1Wrapper(ClaimArPrizeError(view), 12))
                single.subscribe(observer)
                // The presenter keeps the observer so it can cancel an unfinished claim.
                presenter.disposables?.add(observer)
            }
        }
    }
}
