/*
 * Wraps a Kotlin one-argument function so RxJava can use it either as a Consumer for success and
 * error callbacks or as a flat-map Function that returns the next SingleSource.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
class Function1Adapter(handler: Function1<*, *>, val index: Int)
    : Consumer<Any?>, Function<Any?, SingleSource<Any>> {
    val function = handler as Function1<Any?, Any?>

    override fun accept(value: Any?) {
        when (index) {
            0, 1, 3, 4, 6, 7, 9, 10, 12, 13, 15, 16, 18 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun apply(value: Any): SingleSource<Any> {
        // index picks a branch, but every branch makes the same call. The result must be a
        // SingleSource, or the cast throws.
        return when (index) {
            2, 5, 8, 11, 14, 17 -> InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
            else -> InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        }
    }
}
