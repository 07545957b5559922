/*
 * Wraps one Kotlin function value so it can be passed where RxJava 1, RxJava 2 or Mosby callbacks
 * are expected. Each Rx entry point casts `function` to a one-argument function and calls it with
 * the incoming value. `type` only picks a `when` branch, and every branch makes the same call. As
 * a view action, `run` builds a Single from `MultiModeCallback(17)`, moves it to the main thread
 * and subscribes two more wrappers as its success and error consumers.
 */
package com.app.foodmandu.mvpArch.feature.account

import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import rx.functions.Action1

// Adapts a wrapped callback to the Rx interfaces; as a view action it deletes all user info.
class AccountFunctionWrapper(val function: Any, val type : Int) :
    Action1<Any?>, Consumer<Any?>, Function<Any, SingleSource<*>>, MvpBasePresenter.ViewAction<AccountView> {


    /**
     * Whatever the value of `type`, the value reaches the function unchanged. A `function` that is
     * not a `Function1` fails here with ClassCastException.
     */
    override fun call(u: Any?) {
        when (type) {
            0 -> (function as Function1<Any?, Any?>).invoke(u)
            1 -> (function as Function1<Any?, Any?>).invoke(u)
            2 -> (function as Function1<Any?, Any?>).invoke(u)
            3 -> (function as Function1<Any?, Any?>).invoke(u)
            4 -> (function as Function1<Any?, Any?>).invoke(u)
            5 -> (function as Function1<Any?, Any?>).invoke(u)
            else -> (function as Function1<Any?, Any?>).invoke(u)
        }
    }

    override fun accept(t: Any?) {
        when (type) {
            7 -> { (function as Function1<Any?, Any?>).invoke(t) }
            8 -> { (function as Function1<Any?, Any?>).invoke(t) }
            10 -> { (function as Function1<Any?, Any?>).invoke(t) }
            else -> { (function as Function1<Any?, Any?>).invoke(t) }
        }
    }

    /**
     * Used as the flatMap mapper in LogOutAction. The function's result is cast to SingleSource,
     * so it must return one or the cast throws.
     */
    override fun apply(t: Any): SingleSource<*> {
        return InlineHelpers.invokeChecked(function as Function1<Any?, Any?>, "\$tmp0", t, "p0", t) as SingleSource<*>
    }

    override fun run(view: AccountView) {
        val single = SingleCreate<Any>(MultiModeCallback(17)).observeOnMain()
        // `observeOnMain` has a nullable result here, and when it is null nothing is subscribed.
        if (single != null) {
            // Types 7 and 8 both land in `accept`, where they get the same invocation as any other
            // type.
            val onSuccess = AccountFunctionWrapper(DeleteUserInfoCompletableHandler, 7)
            val onError = AccountFunctionWrapper(DeleteUserInfoErrorHandler, 8)
            single.subscribe(ConsumerSingleObserver<Any?>(onSuccess, onError))
        }
    }

}
