/*
 * Wraps a plain Kotlin function of a nullable value as an RxJava Consumer, so a lambda can be
 * passed where RxJava expects a Consumer, such as the success or error slot of an observer.
 */
package com.app.foodmandu.feature.shared.repository

import io.reactivex.functions.Consumer

// Every kind forwards the value to the wrapped function.
class ForwardingConsumer(val function: (Any?) -> Unit, val kind: Int) : Consumer<Any?> {
    /**
     * Anything the function throws escapes accept unchanged, leaving its handling to the RxJava
     * code that called this consumer.
     */
    override fun accept(data: Any?) {
        // Numbers 0 through 28 and the else branch run the same call, so kind never changes the
        // result.
        when (kind) {
            0 -> function(data)
            1 -> function(data)
            2 -> function(data)
            3 -> function(data)
            4 -> function(data)
            5 -> function(data)
            6 -> function(data)
            7 -> function(data)
            8 -> function(data)
            9 -> function(data)
            10 -> function(data)
            11 -> function(data)
            12 -> function(data)
            13 -> function(data)
            14 -> function(data)
            15 -> function(data)
            16 -> function(data)
            17 -> function(data)
            18 -> function(data)
            19 -> function(data)
            20 -> function(data)
            21 -> function(data)
            22 -> function(data)
            23 -> function(data)
            24 -> function(data)
            25 -> function(data)
            26 -> function(data)
            27 -> function(data)
            28 -> function(data)
            else -> function(data)
        }
    }
}
