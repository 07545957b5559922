package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Lets a Kotlin lambda serve as an RxJava Consumer or flatMap Function; every mode behaves the same.
@Suppress("UNCHECKED_CAST")
class RxLambdaAdapter(
    function: Function1<*, Any?>,
    private val mode: Int
) : Consumer<Any?>,
    Function<Any, SingleSource<Any>> {
    private val function = function as (Any?) -> Any?
    /**
     * As a Consumer, the lambda's return value is discarded.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    /**
     * The lambda must return a SingleSource, because a null or any other result fails this cast.
     */
    override fun apply(t: Any): SingleSource<Any> {
        return function(t) as SingleSource<Any>
    }
}
