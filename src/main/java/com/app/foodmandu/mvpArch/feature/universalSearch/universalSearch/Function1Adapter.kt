/*
 * Adapts a one-argument Kotlin function so RxJava can use it either as a Consumer, for success and
 * error callbacks, or as a Function that returns a SingleSource, for flatMap. The search view
 * actions wrap each lambda with its own caseIndex.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Adapter(
    val function: Function1<*, *>,
    val caseIndex: Int
) : Consumer<Any?>, Function<Any, SingleSource<*>> {
    /**
     * Calls the wrapped function with the emitted value or error and discards what it returns.
     */
    override fun accept(t: Any?) {
        when (caseIndex) {
            0, 1, 3, 4, 6, 7, 8 -> {
                (function as (Any?) -> Any?).invoke(t);
            }

            else -> {
                (function as (Any?) -> Any?).invoke(t);
            }
        }
    }

    override fun apply(t: Any): SingleSource<*> {
        return when (caseIndex) {
            // The result must be a SingleSource, or the cast throws ClassCastException.
            // SingleFlatMap then delivers that exception as the stream's error.
            2, 5 -> InlineHelpers.invokeChecked(function as (Any?) -> Any?, "\$tmp0", t, "p0", t) as SingleSource<*>
            else -> InlineHelpers.invokeChecked(function as (Any?) -> Any?, "\$tmp0", t, "p0", t) as SingleSource<*>
        }
    }
}
