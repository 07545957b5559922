package com.app.foodmandu.util.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.listener.OnClickedListener
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.util.Util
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
 * Runs the action on a click when the user is logged in; a guest is sent to the login screen.
 */
fun View?.onLoggedInClick(activity: Activity, action: () -> Unit) {
    this?.setOnClickListener {
        if (Util.isLoggedIn()) action() else activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
