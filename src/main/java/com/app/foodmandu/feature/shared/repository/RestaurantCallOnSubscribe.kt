package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * paramOne and paramTwo are passed by position after vendorId, so what they must hold depends on
 * which call kind selects.
 */
class RestaurantCallOnSubscribe(val repository: RestaurantRepository, val vendorId: String, val paramOne: String, val paramTwo: String, val disposables: CompositeDisposable?, val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(e: SingleEmitter<Any>) {
        // Only kind 0 fetches the food menu. Every other value goes to the favourite/unfavourite
        // call.
        when (kind) {
            0 -> {
                with(repository) {
                    // A null result from observeOnMain skips the subscription and leaves e
                    // unsignalled.
                    observeOnMain(
                        apiInterface?.getFoodMenu(
                            vendorId,
                            paramOne,
                            paramTwo
                        )
                    )?.let { single ->
                        val observer = ConsumerSingleObserver(getFoodMenuSuccess(e, this), getFoodMenuFailure(e))
                        // Adding the observer to disposables lets clearing the composite cancel
                        // the call. A null composite gives no such cancellation.
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            else -> {
                with(repository) {
                    observeOnMain(apiInterface?.makeVendorFavouriteUnFavourite(vendorId, paramOne, paramTwo))?.let { single ->
                        val observer = ConsumerSingleObserver(makeVendorFavouriteSuccess(e, this), makeVendorFavouriteFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
        }

    }
}
