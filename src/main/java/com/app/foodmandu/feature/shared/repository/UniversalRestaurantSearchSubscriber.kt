/*
 * Starts the paged universal restaurant search when the Single is subscribed, passing locale,
 * paging, sort and filter values through unchanged. UniversalSearchRepository's handlers emit the
 * result or error. The subscription is added to disposables when one is given, so disposing that
 * container cancels the request.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class UniversalRestaurantSearchSubscriber<T>(val repository: UniversalSearchRepository, val token: String?, val locale: String?, val page: Int?, val limit: Int?, val sort: String?, val cuisine: String?, val rating: Int?, val area: String?, val openOnly: Boolean?, val disposables: CompositeDisposable?) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val body = repository.apiInterface?.getUniversalSearchRestaurant(token, locale, page, limit, sort, cuisine, rating, area, openOnly)
        body.observeOnMain()?.subscribe(repository.universalRestaurantSuccess(emitter), repository.universalRestaurantError(emitter))?.also { disposables?.add(it) }
    }
}
