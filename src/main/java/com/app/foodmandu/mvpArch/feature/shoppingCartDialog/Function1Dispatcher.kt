/*
 * Wraps one (Any?) -> Any? lambda so the same object can stand in for an RxJava 2 Consumer, an
 * RxJava 2 Function returning a SingleSource, or an RxJava 1 Action1. Each method switches on
 * kind, but every branch, else included, calls function with the argument, so kind never changes
 * the outcome. accept and call discard the lambda's result, and apply returns it.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

// Adapts a Kotlin function to the RxJava 2 and RxJava 1 callback interfaces.
class Function1Dispatcher constructor(val function: (Any?) -> Any?, val kind: Int) : Consumer<Any?>, Action1<Any?>,
    Function<Any, SingleSource<*>?> {
    override fun accept(p1: Any?) {

        when (kind) {
            0 -> function(p1)
            1 -> function(p1)
            5 -> function(p1)
            6 -> function(p1)
            21 -> function(p1)
            22 -> function(p1)
            24 -> function(p1)
            25 -> function(p1)
            27 -> function(p1)
            else -> function(p1)
        }
    }

    override fun apply(p1: Any): SingleSource<*>? {
        when (kind) {
            4 -> return function(p1) as SingleSource<*>?
            20 -> return function(p1) as SingleSource<*>?
            23 -> return function(p1) as SingleSource<*>?
            26 -> return function(p1) as SingleSource<*>?
        }
        // A non-null result that is not a SingleSource throws ClassCastException here, and null is
        // returned as is.
        return function(p1) as SingleSource<*>?
    }

    override fun call(p1: Any?) {
        when (kind) {
            2 -> function(p1)
            3 -> function(p1)
            7 -> function(p1)
            8 -> function(p1)
            9 -> function(p1)
            10 -> function(p1)
            11 -> function(p1)
            12 -> function(p1)
            13 -> function(p1)
            14 -> function(p1)
            15 -> function(p1)
            16 -> function(p1)
            17 -> function(p1)
            18 -> function(p1)
            else -> function(p1)
        }
    }
}
