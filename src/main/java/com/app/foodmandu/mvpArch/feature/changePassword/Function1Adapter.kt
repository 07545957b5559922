package com.app.foodmandu.mvpArch.feature.changePassword

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

/**
 * Exposes a Kotlin function as an RxJava 1 action, an RxJava 2 consumer or an RxJava 2 mapping function.
 * Every kind forwards to the wrapped function.
 */
class Function1Adapter(
    val function: (Any?) -> Any?,
    val kind: Int,
) : Action1<Any?>, Function<Any, Any>, Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }

    /**
     * The mapping form casts the result to SingleSource, so the wrapped function must return one
     * or this throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        return function.invoke(t) as SingleSource<*>
    }

    override fun call(t: Any?) {
        function.invoke(t)
    }
}
