/*
 * Adapts one Kotlin function to the RxJava 1 Action1 and the RxJava 2 Consumer and Function
 * interfaces. call and accept discard the function's result, while apply returns it and throws
 * NullPointerException on null.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rx.functions.Action1

class Function1Bridge(function: (Any?) -> Any?, kind: Int) : Action1<Any?>, Consumer<Any?>, Function<Any, Any> {

    val kind: Int

    val function: (Any?) -> Any?

    init {
        this.kind = kind
        this.function = function
    }

    override fun call(p0: Any?) {
        function.invoke(p0)
    }

    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

    override fun apply(p0: Any): Any {
        return InlineHelpers.invokeChecked(function, "\$tmp0", p0, "p0", p0)!!
    }

}
