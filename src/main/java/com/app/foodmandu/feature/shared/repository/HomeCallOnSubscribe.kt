/*
 * Starts one of two HomeRepository requests on subscription, both sent with only the token: kind 0
 * calls getActiveOrderList and any other kind getShakePreResult. The returned Single is subscribed
 * with a ConsumerSingleObserver built from the repository's consumer factories, each handed the
 * outer emitter, and the observer is added to disposables when one is given.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

class HomeCallOnSubscribe<T>(val repository: HomeRepository, val token: String, val disposables: CompositeDisposable?, val kind: Int) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val e = emitter as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                with(repository) {
                    apiInterface?.getActiveOrderList(token).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(getActiveOrdersListSuccess(e, this), getActiveOrdersListFailure(e))
                        single.subscribe(observer)
                        // A null disposables leaves the request untracked by any composite.
                        disposables?.add(observer)
                    }
                }
            }
            else -> {
                with(repository) {
                    apiInterface?.getShakePreResult(token).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(getShakePreResultSuccess(e), getShakePreResultFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }

                }
            }
        }

    }
}
