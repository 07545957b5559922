package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava's Function and Consumer interfaces
class CallbackDispatcher<T : Any, R : Any>(val function: (T) -> R, val index: Int) : Function<T, R>, Consumer<T> {

    /**
     * One wrapped function can act as a mapper here and as a callback in accept, which drops the
     * result.
     */
    override fun apply(t: T): R {
        return function(t)
    }

    override fun accept(t: T) {
        function(t)
    }
}
