/*
 * Starts one of two search requests when the Single is subscribed, with mode choosing which.
 * subscribe narrows the emitter to Any? and passes it to the repository's success and error
 * handler factories, so those handlers emit the result, not this class. Each subscription is added
 * to the given CompositeDisposable when there is one, so disposing that container cancels the
 * pending request.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class SearchSubscriber<T>(val repository: BaseRepository, val token: String?, val locale: String?, val latitude: Number?, val longitude: Number?, val disposables: CompositeDisposable?, val mode: Int) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        // Mode 0 needs repository to be a RestaurantRepository, and any other value needs a
        // UniversalSearchRepository. A mismatch throws ClassCastException.
        when (mode) {
            0 -> subscribeGetSearchData(emitter, repository as RestaurantRepository)
            else -> subscribeGetUniversalSearchData(emitter, repository as UniversalSearchRepository)
        }
    }

    private fun subscribeGetUniversalSearchData(emitter: SingleEmitter<Any?>, repository: UniversalSearchRepository) {
        // Here latitude and longitude must be Int or null, while mode 0 casts them to Double.
        // Passing a Double in this mode throws ClassCastException.
        val body = repository.apiInterface?.getUniversalSearchFood(token, locale, latitude as Int?, longitude as Int?)
        body.observeOnMain()?.subscribe(repository.universalSearchFoodSuccess(emitter), repository.universalSearchFoodError(emitter))?.also { disposables?.add(it) }
    }

    private fun subscribeGetSearchData(emitter: SingleEmitter<Any?>, repository: RestaurantRepository) {
        val body = repository.apiInterface?.getVendorDetails(token, locale, latitude as Double?, longitude as Double?)
        body.observeOnMain()?.subscribe(repository.vendorDetailsSuccess(emitter), repository.vendorDetailsError(emitter))?.also { disposables?.add(it) }
    }
}
