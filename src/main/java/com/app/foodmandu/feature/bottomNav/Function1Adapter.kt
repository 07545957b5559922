package com.app.foodmandu.feature.bottomNav

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

// Adapts a Kotlin function to RxJava's Consumer and Function
class Function1Adapter(val function: Function1<Any?, Any?>, val kind: Int): Consumer<Any?>, Function<Any?, Any?> {
    override fun apply(t: Any?): Any {
        // A null result or one that is not a SingleSource makes this cast throw.
        return function.invoke(t) as SingleSource<*>
    }

    override fun accept(t: Any?) {
        // When used as a Consumer, the function's return value is discarded.
        function.invoke(t)
    }


}
