/*
 * Serves two roles through one untyped target. As a view action, it loads the shopping cart via
 * the presenter and sends the result to ShoppingCartSuccess or ShoppingCartError. As a finish
 * listener, it reloads restaurant details using the activity's vendor id and coordinates.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class
ShoppingCartViewAction(
        val target: Any
) : MvpBasePresenter.ViewAction<RestaurantDetailView>, FinishListener {
     override fun run(view: RestaurantDetailView) {
        // Target must be the presenter here. Unlike the other actions, this one skips the
        // connectivity check and does not hide loading.
        val presenter = this.target as RestaurantDetailPresenter

        val single = SingleFlatMap(presenter.createSingle(),
                Function1Wrapper(ShoppingCartRequest(presenter), 1)).observeOnMain()
        if (single != null) {
            val observer = ConsumerSingleObserver<Any>(Function1Wrapper(ShoppingCartSuccess(view), 2),
                    Function1Wrapper(ShoppingCartError(view), 3))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }

     override fun onFinish() {
        // Here target must be the activity instead; passing the wrong object throws
        // ClassCastException.
        val activity = this.target as RestaurantDetailActivityK
        val presenter = activity.getPresenter() as RestaurantDetailPresenter
        presenter.getRestaurantDetail(activity.vendorId, activity.userLatitude, activity.userLongitude)
    }
}
