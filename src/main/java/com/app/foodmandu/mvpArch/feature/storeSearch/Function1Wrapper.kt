/*
 * Adapts one Kotlin lambda to four callback interfaces: RxJava's Function and Consumer, the Play
 * services OnSuccessListener and RxJava 1's Action1. This lets the same lambda act as a flatMap
 * step or as a success or error callback. Each callback hands its argument straight to the wrapped
 * lambda. kind picks a branch in apply, accept and call, but every branch shown makes the same
 * call.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

@Suppress("UNCHECKED_CAST")
class Function1Wrapper(
    handler: Function1<*, *>,
    val kind: Int
) : Function<Any, SingleSource<*>>,
    Consumer<Any?>,
    OnSuccessListener<Any?>,
    Action1<Any?>
{
    /**
     * Generics are erased, so this unchecked cast is not verified at runtime. A lambda that
     * expects another argument type fails with ClassCastException only when it is invoked.
     */
    val function = handler as Function1<Any?, Any?>

    /**
     * Calls the lambda through InlineHelpers.invokeChecked and casts its result to SingleSource. A
     * lambda that returns anything else throws ClassCastException here, inside the flatMap, where
     * the failure reaches the chain's error callback.
     */
    override fun apply(p0: Any): SingleSource<*> {
        when (kind)
        {
            0 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            3 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            6 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            8 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            11 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            15 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            18 -> return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
            else ->   return InlineHelpers.invokeChecked(function, "\$tmp0", p0,"p0",p0) as SingleSource<*>
        }

    }

    override fun call(p0: Any?) {
        when (kind)
        {
            24 -> function.invoke(p0)
            else -> function.invoke(p0)

        }

    }

    override fun accept(p0: Any?) {

        when (kind)
        {
            1 -> function.invoke(p0)
            2 -> function.invoke(p0)
            4 -> function.invoke(p0)
            5 -> function.invoke(p0)
            7 -> function.invoke(p0)
            9 -> function.invoke(p0)
            10 -> function.invoke(p0)
            12 -> function.invoke(p0)
            13 -> function.invoke(p0)
            16 -> function.invoke(p0)
            17 -> function.invoke(p0)
            19 -> function.invoke(p0)
            20 -> function.invoke(p0)
            22 -> function.invoke(p0)
            else ->  function.invoke(p0)
        }
    }

    /**
     * Unlike the other overrides, this one does not look at kind at all.
     */
    override fun onSuccess(p0: Any?) {
        function.invoke(p0)
    }

}
