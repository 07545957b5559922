package com.app.foodmandu

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to the callback types of RxJava and of Play services tasks; [kind]
 * identifies the call site.
 */
class CallbackWrapper(function: Function1<*, Any?>, private val kind: Int) :
    Consumer<Any?>, Function<Any, SingleSource<*>>, OnSuccessListener<Any?> {

    // The wrapped function takes the value delivered, whatever type it declares.
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun accept(value: Any?) {
        function(value)
    }

    /** The function must return a SingleSource. */
    override fun apply(value: Any): SingleSource<*> = function(value) as SingleSource<*>

    override fun onSuccess(value: Any?) {
        function(value)
    }
}
