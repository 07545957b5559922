/*
 * Wraps any one-argument Kotlin function so RxJava can use it either as a Consumer or as a
 * flat-map Function that returns a SingleSource. The handler is cast once to take and return
 * nullable Any. accept calls it for its side effects and drops the result, while apply casts the
 * result to SingleSource<Any>. The selector is stored, but in both methods every branch, including
 * else, makes the same call, so the outcome does not depend on it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
class RxFunctionAdapter(handler: Function1<*, *>, val selector: Int) : Consumer<Any>,
    Function<Any, SingleSource<Any>> {
    /**
     * This unchecked cast cannot fail here. A handler whose parameter type does not match the
     * value it later receives fails only when invoked, with ClassCastException.
     */
    val function = handler as Function1<Any?, Any?>


    /**
     * Called where RxJava expects a Consumer, such as a subscribe callback. Whatever the handler
     * returns is ignored.
     */
    override fun accept(value: Any) {
        when (selector) {
            0 -> {
                function.invoke(value)
            }
            1 -> {
                function.invoke(value)
            }
            3 -> {
                function.invoke(value)
            }
            4 -> {
                function.invoke(value)
            }
            5 -> {
                function.invoke(value)
            }
            7 -> {
                function.invoke(value)
            }
            8 -> {
                function.invoke(value)
            }
            10 -> {
                function.invoke(value)
            }
            11 -> {
                function.invoke(value)
            }
            13 -> {
                function.invoke(value)
            }
            14 -> {
                function.invoke(value)
            }
            16 -> {
                function.invoke(value)
            }
            17 -> {
                function.invoke(value)
            }
            19 -> {
                function.invoke(value)
            }
            20 -> {
                function.invoke(value)
            }
            22 -> {
                function.invoke(value)
            }
            23 -> {
                function.invoke(value)
            }
            25 -> {
                function.invoke(value)
            }
            26 -> {
                function.invoke(value)
            }
            28 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        // If the handler returns null or something that is not a SingleSource, the cast throws.
        // Inside flatMap, RxJava delivers that exception as the stream's error.
        return when (selector) {
            2 -> {
                function.invoke(value) as SingleSource<Any>
            }
            6 -> {
                function.invoke(value) as SingleSource<Any>
            }
            9 -> {
                function.invoke(value) as SingleSource<Any>
            }
            12 -> {
                function.invoke(value) as SingleSource<Any>
            }
            15 -> {
                function.invoke(value) as SingleSource<Any>
            }
            18 -> {
                function.invoke(value) as SingleSource<Any>
            }
            21 -> {
                function.invoke(value) as SingleSource<Any>
            }
            24 -> {
                function.invoke(value) as SingleSource<Any>
            }
            else -> {
                function.invoke(value) as SingleSource<Any>
            }
        }
    }

}
