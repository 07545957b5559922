/*
 * Handles two unrelated uses, depending on what target and source hold. As a click listener, it
 * takes a string at the clicked position of a list and shows a call confirmation dialog. As a view
 * action, it loads vendor timing through the presenter and reports the outcome to
 * VendorTimingSuccess or VendorTimingError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnViewClickListener
import com.app.foodmandu.util.DialogUtils
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class VendorTimingViewAction(
        val target: Any, val source: Any
) : MvpBasePresenter.ViewAction<RestaurantDetailView>, OnViewClickListener {
    override fun onClick(pos: Int) {
        // Target must be a list of strings and source the activity; a position outside the list
        // throws IndexOutOfBoundsException.
        val items = target as ArrayList<*>
        DialogUtils.showCallConfirmationDialog(source as RestaurantDetailActivityK, items[pos] as String)
    }

    override fun run(view: RestaurantDetailView) {
        // For run, target must be the presenter and source a String that is passed to
        // VendorTimingRequest.
        val presenter = target as RestaurantDetailPresenter
        if (view.isConnected()) {
            view.hideLoading()
            val single = SingleFlatMap(presenter.createSingle(),
                    Function1Wrapper(VendorTimingRequest(presenter, source as String), 7)).observeOnMain()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(Function1Wrapper(VendorTimingSuccess(view), 8),
                        Function1Wrapper(VendorTimingError(view), 9))
                single.subscribe(observer)
                presenter.disposables?.add(observer)
            }
        }
    }
}
