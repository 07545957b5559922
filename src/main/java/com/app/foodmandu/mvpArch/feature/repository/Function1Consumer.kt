/*
 * Adapts any one-argument Kotlin function to RxJava 2's Consumer so it can be given to
 * ConsumerSingleObserver as the success or error callback, as the subscribe classes in this
 * package do. The kind number each caller passes, for example 2 and 3 or 18 and 19, selects a
 * branch in accept. Every branch casts the handler and invokes it with the value in the same way.
 */
package com.app.foodmandu.mvpArch.feature.repository

import io.reactivex.functions.Consumer

class Function1Consumer(val handler: Function1<*, *>, val kind: Int) : Consumer<Any> {
    /**
     * The handler's result is ignored. Because the cast is unchecked, a handler whose parameter
     * type does not match p0 may throw when invoked, and ConsumerSingleObserver passes such
     * exceptions to RxJavaPlugins.onError instead of back to the handlers.
     */
    override fun accept(p0: Any?) {
        when(this.kind) {
            0 -> (handler as Function1<Any?, Unit>).invoke(p0)
            1 -> (handler as Function1<Any?, Unit>).invoke(p0)
            2 -> (handler as Function1<Any?, Unit>).invoke(p0)
            3 -> (handler as Function1<Any?, Unit>).invoke(p0)
            4 -> (handler as Function1<Any?, Unit>).invoke(p0)
            5 -> (handler as Function1<Any?, Unit>).invoke(p0)
            6 -> (handler as Function1<Any?, Unit>).invoke(p0)
            7 -> (handler as Function1<Any?, Unit>).invoke(p0)
            8 -> (handler as Function1<Any?, Unit>).invoke(p0)
            9 -> (handler as Function1<Any?, Unit>).invoke(p0)
            10 -> (handler as Function1<Any?, Unit>).invoke(p0)
            11 -> (handler as Function1<Any?, Unit>).invoke(p0)
            12 -> (handler as Function1<Any?, Unit>).invoke(p0)
            13 -> (handler as Function1<Any?, Unit>).invoke(p0)
            14 -> (handler as Function1<Any?, Unit>).invoke(p0)
            15 -> (handler as Function1<Any?, Unit>).invoke(p0)
            16 -> (handler as Function1<Any?, Unit>).invoke(p0)
            17 -> (handler as Function1<Any?, Unit>).invoke(p0)
            18 -> (handler as Function1<Any?, Unit>).invoke(p0)
            19 -> (handler as Function1<Any?, Unit>).invoke(p0)
            20 -> (handler as Function1<Any?, Unit>).invoke(p0)
            21 -> (handler as Function1<Any?, Unit>).invoke(p0)
            22 -> (handler as Function1<Any?, Unit>).invoke(p0)
            23 -> (handler as Function1<Any?, Unit>).invoke(p0)
            24 -> (handler as Function1<Any?, Unit>).invoke(p0)
            25 -> (handler as Function1<Any?, Unit>).invoke(p0)
            26 -> (handler as Function1<Any?, Unit>).invoke(p0)
            27 -> (handler as Function1<Any?, Unit>).invoke(p0)
            28 -> (handler as Function1<Any?, Unit>).invoke(p0)
            else -> (handler as Function1<Any?, Unit>).invoke(p0)
        }
    }
}
