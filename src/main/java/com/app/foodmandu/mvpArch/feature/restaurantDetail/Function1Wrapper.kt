/*
 * Adapts a Kotlin function so it can serve as an RxJava Consumer, an RxJava flat-map Function and
 * a Play services OnSuccessListener. Each entry point passes its value to the wrapped function
 * through unchecked casts. A function expecting another argument type therefore fails only when it
 * is called, not when it is wrapped.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Wrapper(val function: Function1<*, *>, val kind: Int) : OnSuccessListener<Any?>, Function<Any, SingleSource<Any>>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            2, 3, 5, 6, 8, 9, 11, 12, 14, 15, 17, 18, 20 ->
                (function as Function1<Any?, Any?>).invoke(value)
            else ->
                (function as Function1<Any?, Any?>).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        return when (kind) {
            1, 4, 7, 10, 13, 16  ->
                (InlineHelpers.invokeChecked(function as Function1<Any?, Any?>, "\$tmp0", value, "p0", value) as SingleSource<Any>)
            else ->
                (InlineHelpers.invokeChecked(function as Function1<Any?, Any?>, "\$tmp0", value, "p0", value) as SingleSource<Any>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }
}
