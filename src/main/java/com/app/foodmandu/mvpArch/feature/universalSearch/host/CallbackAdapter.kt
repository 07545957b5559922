/*
 * Lets a single function object act as an RxJava Consumer, as a Function that returns a
 * SingleSource, or as a Mosby ViewAction. accept and apply cast target to a one-argument function
 * and call it. run instead treats target as HostActivityPresenter and starts a store info request.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver

class CallbackAdapter(
    private val target: Any,
    private val callbackType: Int
) : Consumer<Any>, Function<Any, SingleSource<*>>, MvpBasePresenter.ViewAction<HostActivityView> {
    /**
     * Every callbackType branch, including else, makes the same cast and call, and the returned
     * value is discarded.
     */
    override fun accept(p0: Any) {
        when(callbackType) {
            0 -> (target as (Any) -> Any)(p0)
            1 -> (target as (Any) -> Any)(p0)
            2 -> (target as (Any) -> Any)(p0)
            3 -> (target as (Any) -> Any)(p0)
            4 -> (target as (Any) -> Any)(p0)
            5 -> (target as (Any) -> Any)(p0)
            6 -> (target as (Any) -> Any)(p0)
            7 -> (target as (Any) -> Any)(p0)
            else -> (target as (Any) -> Any)(p0)
        }
    }

    override fun apply(p0: Any): SingleSource<*> {
        return (target as (Any) -> SingleSource<*>).invoke(p0)
    }

    /**
     * Only works when target is a HostActivityPresenter; any other target makes the cast throw
     * ClassCastException. A loaded config goes to StoreInfoSuccessHandler and a failure goes to
     * StoreInfoErrorHandler.
     */
    override fun run(view: HostActivityView) {
        val hostActivityView = view
        val activityPresenter = target as HostActivityPresenter
        val requestHomeApi = activityPresenter.homeInteractor.getStoreInfo()
        val storeObservable = requestHomeApi.observeOnMain()
        if (storeObservable != null) {
            val observer = ConsumerSingleObserver<Any>(
                CallbackAdapter(StoreInfoSuccessHandler(hostActivityView), 0),
                CallbackAdapter(StoreInfoErrorHandler(hostActivityView), 1)
            )
            storeObservable.subscribe(observer)

            // The safe call skips registration when disposables is null.
            activityPresenter.disposables?.add(observer)
        }
    }
}
