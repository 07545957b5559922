/*
 * Wraps one Kotlin function so it can serve as an RxJava 2 Function or Consumer or as an RxJava 1
 * Action1, and each method calls that function.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

class FunctionConsumerAdapter<T : Any, R>(
    val function: (T) -> R,
    private val action: Int,
) : Function<T, SingleSource<*>>, Consumer<T>,
    Action1<T> {
    override fun call(t: T) {
        function(t)
    }

    override fun apply(t: T): SingleSource<*> {
        // The function must return a SingleSource here, or the cast throws.
        return function.invoke(t) as SingleSource<*>
    }


    override fun accept(t: T) {
        function.invoke(t)
    }
}
