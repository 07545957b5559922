package com.app.foodmandu.feature.bottomNav

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava's Consumer and Function
class Function1Adapter(function: Function1<*, Any?>, val kind: Int): Consumer<Any?>, Function<Any?, SingleSource<Any>> {
    // The wrapped function takes the value the Single emits, whatever type it declares.
    @Suppress("UNCHECKED_CAST")
    val function = function as (Any?) -> Any?

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        // A null result or one that is not a SingleSource makes this cast throw.
        return function.invoke(t) as SingleSource<Any>
    }

    override fun accept(t: Any?) {
        // When used as a Consumer, the function's return value is discarded.
        function.invoke(t)
    }


}
