/*
 * Starts one of two requests for the store with the given id when the Single is subscribed: mode 0
 * fetches favourite products, and any other mode fetches vendor timing. Both paths use the same
 * token and id. Each routes its result through the matching success and error handlers on
 * StoreRepository, which emit on the narrowed emitter.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class StoreInfoSubscriber<T>(val repository: StoreRepository, val token: String?, val id: String?, val disposables: CompositeDisposable?, val mode: Int) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (mode) {
            0 -> subscribeGetStoreProduct(emitter, repository)
            else -> subscribeGetStoreTiming(emitter, repository)
        }
    }

    private fun subscribeGetStoreTiming(emitter: SingleEmitter<Any?>, repository: StoreRepository) {
        val body = repository.apiInterface?.getVendorTiming(token, id)
        // Adding the subscription to disposables ties the request to that container, so clearing
        // it cancels the call. With no container, the request is not tracked.
        body.observeOnMain()?.subscribe(repository.vendorTimingSuccess(emitter), repository.vendorTimingError(emitter))?.also { disposables?.add(it) }
    }

    private fun subscribeGetStoreProduct(emitter: SingleEmitter<Any?>, repository: StoreRepository) {
        val body = repository.apiInterface?.getFavouriteProduct(token, id)
        body.observeOnMain()?.subscribe(repository.favouriteProductSuccess(emitter), repository.favouriteProductError(emitter))?.also { disposables?.add(it) }
    }
}
