package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and observes on the main thread
 */
fun <T : Any> Single<T>?.observeOnMain(): Single<T>? {
    // Returns null when the receiver is null. Upstream work runs on the io scheduler; results are
    // delivered on the main thread.
    return this?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
}
