/*
 * Fetches either the cart filter options or the shopping cart from a ShoppingCartRepository when
 * subscribed, chosen by kind. subscribe only dispatches. Each private method gets its Single from
 * apiInterface, subscribes a ConsumerSingleObserver whose two Function1Consumer wrappers call
 * handlers holding the emitter, and adds that observer to disposables.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Unlike the other subscribe classes here, kind is passed straight in by the caller and no value
 * is rejected, so anything other than 0 loads the cart.
 */
class CartFetchOnSubscribe<T>(
    // kind 0 loads the filter options, any other kind the shopping cart
    val repository: ShoppingCartRepository,
    val token: String?,
    val disposables: CompositeDisposable?,
    val kind: Int
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                getFilterOptions(repository, token, disposables, emitter)
            }
            else -> {
                getShoppingCart(repository, token, disposables, emitter)
            }
        }
    }

    private fun getFilterOptions(
        repository: ShoppingCartRepository,
        token: String?,
        disposables: CompositeDisposable?,
        emitter: SingleEmitter<Any?>
    ) {
        val single = repository.apiInterface?.getFilterOption(token)

        // Runs only when observeOnMain() returns non-null, so if apiInterface is null the call
        // ends here without this method emitting anything.
        single.observeOnMain()?.also { observable ->
            val onNext = GetFilterOptionSuccessHandler(emitter, repository)
            val onError = GetFilterOptionErrorHandler(emitter)

            val consumer = ConsumerSingleObserver(
                Function1Consumer(
                    onNext,
                    18
                ),
                Function1Consumer(onError, 19)
            )
            observable.subscribe(consumer)
            disposables?.add(consumer)
        }
    }

    private fun getShoppingCart(
        repository: ShoppingCartRepository,
        token: String?,
        disposables: CompositeDisposable?,
        emitter: SingleEmitter<Any?>
    ) {

        val single = repository.apiInterface?.getShoppingCart(token)

        single.observeOnMain()?.also { observable ->
            val onNext = GetShoppingCartSuccessHandler(repository, emitter)
            val onError = GetShoppingCartErrorHandler(emitter)

            val consumer = ConsumerSingleObserver(
                Function1Consumer(
                    onNext,
                    26
                ),
                Function1Consumer(onError, 27)
            )
            observable.subscribe(consumer)
            // The observer is added after subscribe, so a null disposables leaves the request
            // running but untracked.
            disposables?.add(consumer)
        }
    }

}
