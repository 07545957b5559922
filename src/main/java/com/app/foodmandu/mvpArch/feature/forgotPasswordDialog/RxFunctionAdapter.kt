/*
 * Bridges a Kotlin one-argument function to three callback interfaces: RxJava 2 Consumer, RxJava 1
 * Action1, and RxJava 2 Function returning a SingleSource. One lambda can therefore be passed
 * wherever any of them is expected. The wrapped function is cast once, at construction, to an
 * untyped form, and every entry point invokes it with the incoming value. The kind number only
 * selects a when branch. Within accept, and within apply, every branch makes the same call, so
 * behaviour never depends on kind.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

@Suppress("warnings")
class RxFunctionAdapter(@JvmField val function: Function1<*, *>, @JvmField val kind: Int) : Consumer<Any?>, Action1<Any?>, Function<Any, SingleSource<*>>{
    @Suppress("UNCHECKED_CAST")
    private val fn = function as (Any?) -> Any?

    override fun accept(value: Any?) {
        when(kind) {
            0 -> fn.invoke(value)
            3 -> fn.invoke(value)
            4 -> fn.invoke(value)
            6 -> fn.invoke(value)
            7 -> fn.invoke(value)
            9 -> fn.invoke(value)
            10 -> fn.invoke(value)
            12 -> fn.invoke(value)
            13 -> fn.invoke(value)
            15 -> fn.invoke(value)
            16 -> fn.invoke(value)
            18 -> fn.invoke(value)
            19 -> fn.invoke(value)
            21 -> fn.invoke(value)
            22 -> fn.invoke(value)
            24 -> fn.invoke(value)
            25 -> fn.invoke(value)
            27 -> fn.invoke(value)
            else -> fn.invoke(value)
        }
    }

    /**
     * Action1 entry point for RxJava 1 callers. It ignores kind and discards the function's
     * result.
     */
    override fun call(value: Any?) {
        fn.invoke(value)
    }

    /**
     * Function entry point used when chaining Singles. InlineHelpers.invokeChecked receives the
     * function and the value, and its result is cast to SingleSource, so a null or
     * non-SingleSource result throws at the cast.
     */
    override fun apply(value: Any): SingleSource<*> {
        return when(kind) {
            2 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            5 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            8 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            11 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            14 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            17 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            20 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            23 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            26 -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            else -> {
                InlineHelpers.invokeChecked(fn, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
        }
    }
}
