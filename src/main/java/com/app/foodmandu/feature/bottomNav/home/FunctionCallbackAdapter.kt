package com.app.foodmandu.feature.bottomNav.home

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to the RxJava and Play Services callback interfaces.
 * The mode identifies the call site; every mode behaves the same.
 */
class FunctionCallbackAdapter(
        function: Function1<*, Any?>,
        private val mode: Int
) : Consumer<Any?>, OnSuccessListener<Any?>, Function<Any?, SingleSource<Any>> {
    // The wrapped function takes the value the Single emits, whatever type it declares.
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?


    override fun accept(
            p0: Any?
    ) = function(p0).let { Unit }

    override fun onSuccess(
            p0: Any?
    ) = function(p0).let { Unit }

    @Suppress("UNCHECKED_CAST")
    override fun apply(
            p0: Any
    ): SingleSource<Any> = function(p0) as SingleSource<Any>

}
