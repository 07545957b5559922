/*
 * Lets the cart actions hand their delegates to RxJava as a Consumer or Function by casting the
 * delegate to a function type and calling it. As a view action, it loads the shopping cart using
 * the same flatMap, main-thread and subscribe steps as the other actions.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * RxJava adapter class: wraps Kotlin functions as Consumer or Function, or loads the
 * shopping cart as a view action when the delegate is the presenter.
 */
class RxFunctionAdapter(private val delegate: Any, val kind:Int)
    : Consumer<Any?>, Function<Any, SingleSource<*>>, MvpBasePresenter.ViewAction<CartFragmentView> {

    override fun accept(p0: Any?) {

        // Every branch does the same cast and call, so kind does not change the result; a delegate
        // that is not a one-argument function throws ClassCastException.
        when(kind){
            0 -> (delegate as (Any?) -> Unit).invoke(p0)
            1 -> (delegate as (Any?) -> Unit).invoke(p0)
            3 -> (delegate as (Any?) -> Unit).invoke(p0)
            4 -> (delegate as (Any?) -> Unit).invoke(p0)
            else -> (delegate as (Any?) -> Unit).invoke(p0)
        }
    }

    override fun apply(p0: Any): SingleSource<*> {
        // As in accept, every kind takes the same path, and the SingleSource the delegate returns
        // becomes flatMap's next stage.
        return when(kind) {

            2 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            5 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            8 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            11 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            14 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            17 -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
            else -> (delegate as (Any) -> SingleSource<*>).invoke(p0)
        }

    }

    override fun run(view: CartFragmentView) {
        // run works only when the delegate is a CartFragmentPresenter; any other delegate throws
        // on this cast.
        val presenter = delegate as CartFragmentPresenter
        presenter.createSingle()
                .flatMap(RxFunctionAdapter(GetShoppingCartSource(presenter), 8))
                .observeOnMain()
                ?.run {
                    val disposable = subscribe(RxFunctionAdapter(GetShoppingCartSuccess(view), 9),
                            RxFunctionAdapter(GetShoppingCartError(view), 10))
                    presenter.disposables?.add(disposable)
                }

    }

}
