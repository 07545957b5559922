/*
 * Adapts a Kotlin function taking Any? into an RxJava Consumer so it can be passed where subscribe
 * expects one; each branch, including else, makes the same call, so the result reaches function
 * unchanged whatever kind holds.
 */
package com.app.foodmandu.feature.shared.repository

import io.reactivex.functions.Consumer

class Function1Consumer(
    private val function: (Any?) -> Unit,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            2 -> function(result)
            3 -> function(result)
            8 -> function(result)
            9 -> function(result)
            14 -> function(result)
            15 -> function(result)
            18 -> function(result)
            19 -> function(result)
            24 -> function(result)
            25 -> function(result)
            27 -> function(result)
            28 -> function(result)
            else -> function(result)
        }
    }
}
