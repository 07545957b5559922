package com.app.foodmandu.util.extensions

import android.view.View
import android.widget.ImageView

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.listener.OnClickedListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

/**
 * Set click with global listener
 * This can be used to throttle click event
 */
fun View?.subscribeClick(listener: OnClickListener) {
    // A null view is silently ignored. throttleFirst passes the first click and drops others
    // within the next 1000 ms, so a double tap fires once.
    if (this != null) {
        RxView.clicks(this).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener.onClicked() }
    }
}

/**
 * Set click with global listener
 * This can be used to throttle click event
 */
fun ImageView?.subscribeImageClick(
    context: RestaurantDetailActivityK,
    listener: OnClickedListener,
) {
    // A null view is ignored. The listener receives the activity passed in, not the clicked view,
    // and clicks within 1000 ms of the last one are dropped.
    if (this != null) {
        RxView.clicks(this).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { listener.onClicked(context) }
    }
}
