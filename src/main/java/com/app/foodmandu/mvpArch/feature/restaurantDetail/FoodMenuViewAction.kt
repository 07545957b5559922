/*
 * Loads a restaurant's food menu for a category and delivers it to the restaurant detail view. The
 * presenter's base Single is flat-mapped into FoodMenuRequest, which also receives a mutable
 * category holder. The observed result goes to FoodMenuSuccess, and failures go to FoodMenuError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.jvm.internal.Ref

class FoodMenuViewAction(
        val presenter: RestaurantDetailPresenter,
       val restaurantId: String, val category: String
) : MvpBasePresenter.ViewAction<RestaurantDetailView> {
    override fun run(view: RestaurantDetailView) {
        val presenter = presenter

        // Mutable string holder shared with the menu mapper
        val categoryRef = Ref.ObjectRef<String>()
        // Each run starts the holder empty, so no value carries over from an earlier menu request.
        categoryRef.element = ""

        // The holder is created even when offline, but no request is made in that case.
        if (view.isConnected()) {
            view.hideLoading()
            val single = SingleFlatMap(presenter.createSingle(),
                    Function1Wrapper(FoodMenuRequest(categoryRef, presenter, restaurantId, category), 19)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(Function1Wrapper(FoodMenuSuccess(view), 20),
                        Function1Wrapper(FoodMenuError(view), 21))
                single.subscribe(observer)
                // Tracking the observer lets the presenter dispose the menu request along with its
                // other subscriptions.
                presenter.disposables?.add(observer)
            }
        }
    }
}
