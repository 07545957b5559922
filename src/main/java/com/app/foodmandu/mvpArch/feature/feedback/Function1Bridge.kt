/*
 * Adapts any one-argument Kotlin function to RxJava's Consumer and Function, so one wrapper can
 * serve both as a subscribe callback and as a flatMap mapper; mode is stored but not read here.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Bridge(
    val function: Function1<*, *>,
    val mode: Int
) : Consumer<Any?>, Function<Any, SingleSource<Any>> {

    override fun accept(t: Any?) {
        (function as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        // The wrapped function must return a SingleSource, or this cast throws ClassCastException
        // inside the flatMap.
        return (function as (Any?) -> Any?).invoke(t) as SingleSource<Any>
    }

}
