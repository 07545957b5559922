/*
 * Wraps one function value so it can be passed where RxJava 2 expects a Consumer or a Function
 * returning a SingleSource, or where RxJava 1 expects an Action1. Each of the three entry points
 * switches on kind, but every branch makes the same cast and call, so kind changes no behavior.
 * accept and call pass the value to the handler and ignore its result, while apply returns the
 * result.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

/**
 * The handler's generic types are erased, so the casts below only check that it is a Function1; a
 * value the handler cannot take may cause a ClassCastException inside invoke.
 */
class Function1Adapter(val handler: Function1<*, *>, val kind: Int) : Consumer<Any>, Function<Any, SingleSource<*>>, Action1<Any?> {
    override fun accept(p0: Any?) {
        when(this.kind) {
            0 -> (handler as Function1<Any?, Unit>).invoke(p0)
            1 -> (handler as Function1<Any?, Unit>).invoke(p0)
            2 -> (handler as Function1<Any?, Unit>).invoke(p0)
            3 -> (handler as Function1<Any?, Unit>).invoke(p0)
            4 -> (handler as Function1<Any?, Unit>).invoke(p0)
            5 -> (handler as Function1<Any?, Unit>).invoke(p0)
            6 -> (handler as Function1<Any?, Unit>).invoke(p0)
            7 -> (handler as Function1<Any?, Unit>).invoke(p0)
            8 -> (handler as Function1<Any?, Unit>).invoke(p0)
            9 -> (handler as Function1<Any?, Unit>).invoke(p0)
            10 -> (handler as Function1<Any?, Unit>).invoke(p0)
            11 -> (handler as Function1<Any?, Unit>).invoke(p0)
            12 -> (handler as Function1<Any?, Unit>).invoke(p0)
            13 -> (handler as Function1<Any?, Unit>).invoke(p0)
            15 -> (handler as Function1<Any?, Unit>).invoke(p0)
            16 -> (handler as Function1<Any?, Unit>).invoke(p0)
            18 -> (handler as Function1<Any?, Unit>).invoke(p0)
            19 -> (handler as Function1<Any?, Unit>).invoke(p0)
            27 -> (handler as Function1<Any?, Unit>).invoke(p0)
            else -> (handler as Function1<Any?, Unit>).invoke(p0)
        }
    }

    /**
     * Delegates to InlineHelpers.invokeChecked with the handler and p0, then casts the result to
     * SingleSource; the cast throws if the result is null or of any other type.
     */
    override fun apply(p0: Any): SingleSource<*> {
        return when(this.kind) {
            14 -> InlineHelpers.invokeChecked(handler as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as SingleSource<*>
            17 -> InlineHelpers.invokeChecked(handler as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as SingleSource<*>
            26 -> InlineHelpers.invokeChecked(handler as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as SingleSource<*>
            else -> InlineHelpers.invokeChecked(handler as Function1<Any?, Any?>, "\$tmp0", p0, "p0", p0) as SingleSource<*>
        }
    }

    /**
     * Entry point for RxJava 1 callers; it passes the value to the handler the same way accept
     * does.
     */
    override fun call(p0: Any?) {
        when(this.kind) {
            20 -> (handler as Function1<Any?, Unit>).invoke(p0)
            21 -> (handler as Function1<Any?, Unit>).invoke(p0)
            22 -> (handler as Function1<Any?, Unit>).invoke(p0)
            23 -> (handler as Function1<Any?, Unit>).invoke(p0)
            24 -> (handler as Function1<Any?, Unit>).invoke(p0)
            else -> (handler as Function1<Any?, Unit>).invoke(p0)
        }
    }
}
