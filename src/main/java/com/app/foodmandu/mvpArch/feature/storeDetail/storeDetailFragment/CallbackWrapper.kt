/*
 * Adapts one Kotlin function to three callback interfaces at once: a Play Services
 * OnSuccessListener, an RxJava Consumer and an RxJava Function that returns a SingleSource. The
 * view actions in this package pass one instance to Single.flatMap as the mapper. They pass two
 * more to subscribe as the success and error consumers. One class therefore carries a value into a
 * request, the result into the view, and a Throwable into the error handler. The caller chooses
 * kind, and each method matches on it, but every branch makes the same cast and call.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * handler is held with its type arguments erased, and each method casts it to the shape its
 * interface needs. The caller must pass a function that accepts the delivered value and, for
 * apply, returns a SingleSource.
 */
class CallbackWrapper(
    val handler: Function1<*, *>,
    val kind: Int,
) : OnSuccessListener<Any?>, Consumer<Any?>, Function<Any?, SingleSource<Any>> {
    /**
     * Both branches call handler with value, so onSuccess behaves the same for every kind.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            else -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }
        }
    }

    /**
     * Used as the success consumer or the error consumer of subscribe; as the error consumer,
     * value is the Throwable. Kind 28, which CategoryViewAction passes for its delete error, is
     * not listed and falls to else. That branch makes the same call as every listed kind.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            2 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            4 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            5 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            6 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            7 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            9 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            10 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            12 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            13 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            15 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            16 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            18 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            19 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            22 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            23 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            24 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            25 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            27 -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }

            else -> {
                (handler as Function1<Any?, Unit>).invoke(value)
                return
            }
        }
    }

    /**
     * flatMap calls this with each success value. The SingleSource that handler returns becomes
     * the next stage of the chain, so its result is what reaches the success consumer. Listed
     * kinds and else all return the same call.
     */
    override fun apply(value: Any): SingleSource<Any> {
        when (kind) {
            3 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            8 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            11 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            14 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(
                value)

            17 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            20 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            26 -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
            else -> return (handler as Function1<Any?, SingleSource<Any>>).invoke(value)
        }
    }
}
