package com.app.foodmandu.mvpArch.feature.splashScreen

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to RxJava's Consumer and Function; [kind] identifies the call site.
 */
class RxFunctionAdapter(
    function: Function1<*, Any?>,
    private val kind: Int
) : Consumer<Any?>, Function<Any?, SingleSource<Any>> {
    // The wrapped function takes the value the Single emits, whatever type it declares.
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    /**
     * Every kind runs the same function, so kind never changes what accept does.
     */
    override fun accept(p0: Any?) {
        when(kind){
            0->{ function(p0) }
            1->{ function(p0) }
            2->{ function(p0) }
            3->{ function(p0) }
            5->{ function(p0) }
            6->{ function(p0) }
            8->{ function(p0) }
            else->{ function(p0) }
        }
    }
    /**
     * The function must return a SingleSource; any other value, including null, throws on the
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): SingleSource<Any> {
        return when(kind){
            4->{ function(p0) as SingleSource<Any> }
            else ->{ function(p0) as SingleSource<Any> }
        }
    }
}
