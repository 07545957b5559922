package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

/**
 * Adapts one Kotlin function to an RxJava 2 Consumer, an RxJava 1 Action1 and an RxJava 2
 * Function, so one class serves all three call sites.
 */
@Suppress("warnings")
class FunctionAdapter2(@JvmField val function: Function1<Any?, Any?>, @JvmField val kind: Int) : Consumer<Any?>, Action1<Any?>, Function<Any?, Any?>{
    override fun accept(value: Any?) {
        // Every branch runs the same call, so any kind value gives the same result here.
        when(kind) {
            0 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            15 -> function.invoke(value)
            16 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> function.invoke(value)
            21 -> function.invoke(value)
            22 -> function.invoke(value)
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            27 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * The RxJava 1 path ignores kind and always invokes the function directly.
     */
    override fun call(value: Any?) {
        function.invoke(value)
    }

    /**
     * The function's result is cast to SingleSource, so it must return one, for example from a
     * flatMap step.
     */
    override fun apply(value: Any?): Any? {
        // A null or non-SingleSource result makes the cast throw. That holds for every kind,
        // because all branches are identical.
        return when(kind) {
            2 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            5 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            8 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            11 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            14 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            17 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            20 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            23 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            26 -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
            else -> {
                InlineHelpers.invokeChecked(function, "\$tmp0", value, "p0", value) as SingleSource<*>
            }
        }
    }
}
