/*
 * Starts one of two RestaurantRepository requests on subscription, each given vendorId, paramOne
 * and paramTwo in that order: kind 0 calls getFoodMenu and any other kind
 * makeVendorFavouriteUnFavourite. The returned Single is subscribed with a ConsumerSingleObserver
 * whose consumers come from the repository's factories, and the observer joins disposables when
 * one is given.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

class RestaurantCallOnSubscribe<T>(val repository: RestaurantRepository, val vendorId: String, val paramOne: String, val paramTwo: String, val disposables: CompositeDisposable?, val kind: Int) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val e = emitter as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                with(repository) {
                    // All three arguments are Strings, so swapping paramOne and paramTwo still
                    // compiles but changes what the call receives.
                    apiInterface?.getFoodMenu(
                            vendorId,
                            paramOne,
                            paramTwo
                        ).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(getFoodMenuSuccess(e, this), getFoodMenuFailure(e))
                        single.subscribe(observer)
                        // Once the composite is disposed, this observer is disposed too, and its
                        // consumers are no longer called for the pending request.
                        disposables?.add(observer)
                    }
                }
            }
            else -> {
                with(repository) {
                    apiInterface?.makeVendorFavouriteUnFavourite(vendorId, paramOne, paramTwo).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(makeVendorFavouriteSuccess(e, this), makeVendorFavouriteFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
        }

    }
}
