package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin `Function1` to the RxJava `Function` and `Consumer` types.
 * [mode] identifies the wrapped callback; every mode invokes [function] the same way.
 */
class Function1Adapter(val function: Function1<*, *>, val mode: Int) : Function<Any?, SingleSource<*>>, Consumer<Any?> {

    /**
     * The unchecked cast lets any value reach the function. A wrong argument type fails inside the
     * call with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun accept(o: Any?) {
        (function as Function1<Any?, Any?>).invoke(o)
    }

    /**
     * The function's result must be a SingleSource, or this cast throws.
     */
    @Throws(Exception::class)
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): SingleSource<*> = InlineHelpers.invokeChecked(function as (Any?) -> Any?, "\$tmp0", o, "p0", o) as SingleSource<*>
}
