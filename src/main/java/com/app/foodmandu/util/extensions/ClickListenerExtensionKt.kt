package com.app.foodmandu.util.extensions

import android.os.SystemClock
import android.view.View

import com.app.foodmandu.model.listener.OnClickListener
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

/**
 * A throttled click for calls that pass the view as an argument: clicks within 1000 ms of the
 * last handled one are dropped.
 */
fun subscribeClick(view: View?, listener: OnClickListener) = subscribeClick(view, View.OnClickListener { listener.onClicked() })

/**
 * Throttled the same way; the listener receives the clicked view.
 */
fun subscribeClick(view: View?, listener: View.OnClickListener) {
    if (view != null) {
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener.onClick(view) }
    }
}

/**
 * Clicks within 1000 ms of the last handled one are dropped.
 */
fun View?.clicksWithDebounce(listener: OnClickListener) = subscribeClick(this, listener)

fun View?.onDebounceClick(action: () -> Unit) = subscribeClick(this, OnClickListener { action() })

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
