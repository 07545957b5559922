/*
 * Adapts a plain Kotlin function so it can be handed to RxJava 2 as a Consumer or to RxJava 1 as
 * an Action1, forwarding each received value to it.
 */
package com.app.foodmandu.mvpArch.feature.more

import io.reactivex.functions.Consumer
import rx.functions.Action1

/**
 * Each branch of accept and call, for any kind, invokes function with t unchanged, so kind does
 * not alter what runs.
 */
class MoreCallbackAdapter<T>(val function: (T) -> Unit, val kind: Int) : Consumer<T>, Action1<T>{
    override fun accept(t: T) {
        when(kind){
            17-> function.invoke(t)
            18-> function.invoke(t)
            19-> function.invoke(t)
            else-> function.invoke(t)
        }
    }

    override fun call(t: T) {
        when(kind){
           0->function.invoke(t)
           1->function.invoke(t)
           2->function.invoke(t)
           3->function.invoke(t)
           4->function.invoke(t)
           5->function.invoke(t)
           6->function.invoke(t)
           7->function.invoke(t)
           8->function.invoke(t)
           9->function.invoke(t)
           10->function.invoke(t)
           11->function.invoke(t)
           12->function.invoke(t)
           13->function.invoke(t)
           14->function.invoke(t)
           15->function.invoke(t)
           else->function.invoke(t)
        }
    }
}
