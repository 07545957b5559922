/*
 * Adapts Kotlin function objects to the Rx callbacks and the Mosby view action that the order
 * filter screen needs, with kind choosing the role.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function as an Rx [Consumer] or [Function]; when it holds the presenter,
 * it loads the previously ordered vendors into the attached view.
 */
@Suppress("UNCHECKED_CAST")
class RxViewActionAdapter(
    val target: Any,
    val kind: Int
) : Consumer<Any?>, Function<Any, SingleSource<Any>>, MvpBasePresenter.ViewAction<OrderHistoryFilterView> {

    /**
     * Whatever the kind, casts target to a one-argument function and passes it the success value
     * or the error.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }

    /**
     * Used by flatMap: target must be a function returning a SingleSource, or the cast throws
     * ClassCastException.
     */
    override fun apply(t: Any): SingleSource<Any> {
        return (target as (Any) -> Any?).invoke(t) as SingleSource<Any>
    }

    override fun run(view : OrderHistoryFilterView)  {
        val presenter = target as OrderHistoryFilterPresenter
        // Chains the presenter's single into the token mapper's request and delivers results on
        // the main thread with kind 1 for success and 2 for error. It adds the subscription to
        // presenter.disposables only when that set is not null.
        presenter.createSingle()
            .flatMap(RxViewActionAdapter(VendorListTokenMapper(presenter), 0))
            .observeOnMain()
            .let { single ->
                single?.subscribe(
                    RxViewActionAdapter(VendorListSuccessHandler(view), 1),
                    RxViewActionAdapter(VendorListErrorHandler(view), 2)
                )?.let { disposable -> presenter.disposables?.add(disposable) }
            }
    }
}
