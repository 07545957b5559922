/*
 * Lets one Kotlin function act as an RxJava Function, an RxJava Consumer or a Play Services
 * OnSuccessListener, so a single wrapper can be passed to a flatMap, to a subscriber or to a task.
 * Every entry point passes its argument to the wrapped function, and apply also casts the result
 * to a SingleSource. Every branch of both when blocks makes the same call, so behaviour does not
 * depend on caseId.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps a Kotlin function for RxJava and Play Services callbacks; caseId only tells the call sites apart.
@Suppress("UNCHECKED_CAST")
class Function1Adapter(handler: Function1<*, *>, val caseId: Int) : Function<Any, SingleSource<Any>>,
    Consumer<Any>, OnSuccessListener<Any> {

    /**
     * The cast is unchecked, and generics are erased, so a handler that expects another argument
     * type fails only when it is invoked, with a ClassCastException.
     */
    val function = handler as Function1<Any?, Any?>

    /**
     * The wrapped function must return a SingleSource, because the cast after the when throws a
     * ClassCastException for any other result.
     */
    override fun apply(t: Any): SingleSource<Any> = when (caseId) {
        21 -> {
            function.invoke(t)
        }
        24 -> {
            function.invoke(t)
        }
        16 -> {
            function.invoke(t)
        }
        11 -> {
            function.invoke(t)
        }
        6 -> {
            function.invoke(t)
        }
        3 -> {
            function.invoke(t)
        }
        0 -> {
            function.invoke(t)
        }
        else -> {
            function.invoke(t)
        }

    } as SingleSource<Any>


    /**
     * The wrapped function's return value is discarded here.
     */
    override fun accept(t: Any) {

        when (caseId) {
            18 -> {
                function.invoke(t)
            }
            10 -> {
                function.invoke(t)
            }
            9 -> {
                function.invoke(t)
            }
            8 -> {
                function.invoke(t)
            }
            7 -> {
                function.invoke(t)
            }
            5 -> {
                function.invoke(t)
            }
            4 -> {
                function.invoke(t)
            }
            2 -> {
                function.invoke(t)
            }
            1 -> {
                function.invoke(t)
            }
            28 -> {
                function.invoke(t)
            }
            26 -> {
                function.invoke(t)
            }
            25 -> {
                function.invoke(t)
            }
            23 -> {
                function.invoke(t)
            }
            22 -> {
                function.invoke(t)
            }
            20 -> {
                function.invoke(t)
            }
            19 -> {
                function.invoke(t)
            }
            17 -> {
                function.invoke(t)
            }
            15 -> {
                function.invoke(t)
            }
            13 -> {
                function.invoke(t)
            }
            12 -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }


    /**
     * Unlike apply and accept, this entry point can receive null, and it passes that null on
     * unchanged.
     */
    override fun onSuccess(p0: Any?) {
        function.invoke(p0)

    }


}
