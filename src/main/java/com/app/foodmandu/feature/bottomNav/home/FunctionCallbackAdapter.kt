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
        private val function: (Any?) -> Any?,
        private val mode: Int
) : Consumer<Any?>, OnSuccessListener<Any?>, Function<Any?, SingleSource<*>> {

    override fun accept(
            p0: Any?
    ) = function(p0).let { Unit }

    override fun onSuccess(
            p0: Any?
    ) = function(p0).let { Unit }

    override fun apply(
            p0: Any?
    ): SingleSource<*> = function(p0) as SingleSource<*>

}
