/*
 * Wraps a Kotlin lambda so RxJava can use it both as a Consumer in subscribe and as a Function in
 * flatMap.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxFunctionAdapter<T, R>(private val function: (T) -> R, private val kind: Int) :
    Consumer<T>, Function<T,R>{
    
    override fun accept(t: T) {
        // Every kind branch makes the same call, so kind never changes the result.
        when(kind) {
            7 -> function.invoke(t)
            8 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            4 -> function.invoke(t)
            5 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    override fun apply(t: T & Any): R {
        when(kind) {
            3 -> return function.invoke(t)
            0 -> return function.invoke(t)
            6 -> return function.invoke(t)
            else -> return function.invoke(t)
        }
    }
}
