package com.app.foodmandu.util.extensions

import android.os.SystemClock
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

/**
 * The same throttled click as [View.subscribeClick], for calls that pass the view as an argument.
 */
@JvmName("subscribeClickOf")
fun subscribeClick(view: View?, listener: OnClickListener) = view.subscribeClick(listener)

/**
 * Throttled like [View.subscribeClick]; the listener receives the clicked view.
 */
fun subscribeClick(view: View?, listener: View.OnClickListener) {
    if (view != null) {
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener.onClick(view) }
    }
}

/**
 * Clicks within 1000 ms of the last handled one are dropped.
 */
fun View?.clicksWithDebounce(listener: OnClickListener) = subscribeClick(listener)

fun View?.onDebounceClick(action: () -> Unit) = subscribeClick { action() }

/**
 * A plain click listener; every click runs the action.
 */
fun View?.click(action: () -> Unit) {
    this?.setOnClickListener { action() }
}

fun View?.onClick(action: () -> Unit) = click(action)

fun View?.setClickListener(listener: OnClickListener) {
    this?.setOnClickListener { listener.onClicked() }
}

/**
 * A click listener that ignores clicks within 1000 ms of the last handled one, so a double tap
 * acts once.
 */
fun View?.setSafeOnClickListener(onSafeClick: (View?) -> Unit) {
    var lastClick = 0L
    this?.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000) {
            lastClick = now
            onSafeClick(it)
        }
    }
}
