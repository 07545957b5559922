/*
 * Lets one Kotlin lambda act both as an RxJava Consumer and as a Function that returns a
 * SingleSource. The view actions pass it to ConsumerSingleObserver for the success and error
 * callbacks, and to SingleFlatMap as the mapper. Both methods branch on index, but every branch
 * makes the same call, so behaviour is identical for any index, including those outside 0 to 27
 * that fall to else. Which method runs depends only on where Rx uses the instance.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava's Consumer and Function; the index only tells the call sites apart.
class IndexedLambdaWrapper(val function: (Any?) -> Any?, val index: Int) : Consumer<Any?>, Function<Any, SingleSource<Any>> {
    /**
     * Runs the lambda only for its side effect and drops its return value. It receives the
     * response on success and the throwable on error.
     */
    override fun accept(value: Any?) {
        // The indexes used by the view actions (2 to 4, 14 to 16, 26 to 28) all reach the same
        // call, and 28 reaches it through else.
        when(index) {
        0 -> function.invoke(value)
        1 -> function.invoke(value)
        2 -> function.invoke(value)
        3 -> function.invoke(value)
        4 -> function.invoke(value)
        5 -> function.invoke(value)
        6 -> function.invoke(value)
        7 -> function.invoke(value)
        8 -> function.invoke(value)
        9 -> function.invoke(value)
        10 -> function.invoke(value)
        11 -> function.invoke(value)
        12 -> function.invoke(value)
        13 -> function.invoke(value)
        14 -> function.invoke(value)
        15 -> function.invoke(value)
        16 -> function.invoke(value)
        17 -> function.invoke(value)
        18 -> function.invoke(value)
        19 -> function.invoke(value)
        20 -> function.invoke(value)
        21 -> function.invoke(value)
        22 -> function.invoke(value)
        23 -> function.invoke(value)
        24 -> function.invoke(value)
        25 -> function.invoke(value)
        26 -> function.invoke(value)
        27 -> function.invoke(value)
        else -> function.invoke(value)
}
}
/**
 * SingleFlatMap calls this with the upstream value. The result of InlineHelpers.invokeChecked,
 * given the lambda and that value, becomes the inner single that SingleFlatMap subscribes to.
 */
override fun apply(value: Any) : SingleSource<Any> {
    when(index) {
        // Only the SingleSource type is checked at runtime, not its element type. A null result or
        // one that is not a SingleSource makes the cast throw.
        0 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        1 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        2 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        3 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        4 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        5 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        6 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        7 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        8 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        9 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        10 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        11 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        12 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        13 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        14 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        15 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        16 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        17 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        18 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        19 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        20 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        21 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        22 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        23 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        24 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        25 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        26 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        27 -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
        else -> return InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<Any>
}
}
}
