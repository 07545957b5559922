package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to RxJava's Consumer; the index only tells the call sites apart.
class ConsumerWrapper(val function: (Any?) -> Any?, val index: Int) : Consumer<Any?> {
    /**
     * Every index makes the same call, and the function's result is discarded.
     */
    override fun accept(value: Any?) {
        when(index) {
        0 -> function.invoke(value)
        else -> function.invoke(value)
}
}
}
