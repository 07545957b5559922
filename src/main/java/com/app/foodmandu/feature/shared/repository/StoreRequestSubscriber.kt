/*
 * Runs three kinds of store request from one class, and the constructor used picks the mode and
 * the repository: store details (0) and prize claim (1) use RestaurantRepository, and search (2)
 * uses StoreSearchRepository. payload, payloadOne, latitude and longitude are stored loosely typed
 * and cast back in the matching subscribe path, so their meaning differs by mode. subscribe
 * dispatches on mode, and each path adds its subscription to disposables when there is one.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class StoreRequestSubscriber<T> : SingleOnSubscribe<T> {
    val token: String?
    val payload: Any?
    val payloadOne: String?
    val latitude: Number?
    val longitude: Number?
    val disposables: CompositeDisposable?
    val mode: Int
    /**
     * Each constructor sets exactly one of storeRepository and searchRepository to match mode,
     * which is what lets the non-null assertions in subscribe hold.
     */
    val storeRepository: RestaurantRepository?
    val searchRepository: StoreSearchRepository?

    constructor(payload: List<Any?>?, repository: RestaurantRepository, token: String?, payloadOne: String?, latitude: Double?, longitude: Double?, disposables: CompositeDisposable?) {
        // In mode 0, payload is the item list sent as JSON, and payloadOne is the store id as
        // text.
        this.mode = 0
        this.storeRepository = repository
        this.searchRepository = null
        this.token = token
        this.payload = payload
        this.payloadOne = payloadOne
        this.latitude = latitude
        this.longitude = longitude
        this.disposables = disposables
    }

    /**
     * Mode 1 takes payload as an Int and payloadOne as a String. Overload resolution tells it
     * apart from the third constructor by the repository type in first position.
     */
    constructor(repository: RestaurantRepository, token: String?, payload: Int?, payloadOne: String?, latitude: Double?, longitude: Double?, disposables: CompositeDisposable?) {
        this.mode = 1
        this.storeRepository = repository
        this.searchRepository = null
        this.token = token
        this.payload = payload
        this.payloadOne = payloadOne
        this.latitude = latitude
        this.longitude = longitude
        this.disposables = disposables
    }

    /**
     * Mode 2 takes Int coordinates, which subscribeSearchData casts back to Int?. The Double casts
     * of modes 0 and 1 would fail on these.
     */
    constructor(repository: StoreSearchRepository, token: String?, payloadOne: String?, payload: Int?, latitude: Int?, longitude: Int?, disposables: CompositeDisposable?) {
        this.mode = 2
        this.storeRepository = null
        this.searchRepository = repository
        this.token = token
        this.payload = payload
        this.payloadOne = payloadOne
        this.latitude = latitude
        this.longitude = longitude
        this.disposables = disposables
    }

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (mode) {
            0 -> subscribeGetStoreDetails(emitter, storeRepository!!)
            1 -> subscribeClaimARPrize(emitter, storeRepository!!)
            else -> subscribeSearchData(emitter, searchRepository!!)
        }
    }

    private fun subscribeSearchData(emitter: SingleEmitter<Any?>, searchRepository: StoreSearchRepository) {
        val body = searchRepository.apiInterface?.getSearchData(token, payloadOne, payload as Int?, latitude as Int?, longitude as Int?)
        body.observeOnMain()?.subscribe(searchRepository.searchDataSuccess(emitter), searchRepository.searchDataError(emitter))?.also { disposables?.add(it) }
    }

    private fun subscribeClaimARPrize(emitter: SingleEmitter<Any?>, repository: RestaurantRepository) {
        val body = repository.apiInterface?.claimARPrize(token, payload as Int?, payloadOne, latitude as Double?, longitude as Double?)
        body.observeOnMain()?.subscribe(repository.claimArPrizeSuccess(emitter), repository.claimArPrizeError(emitter))?.also { disposables?.add(it) }
    }

    private fun subscribeGetStoreDetails(emitter: SingleEmitter<Any?>, repository: RestaurantRepository) {
        val productSearchString = Gson().toJson(payload as List<Any?>?)
        // payloadOne is parsed with toIntOrNull, so "42" sends 42, while "abc" or null sends null
        // instead of throwing.
        val body = repository.apiInterface?.getStoreDetails(token, payloadOne?.toIntOrNull(), latitude as Double?, longitude as Double?, productSearchString)
        body.observeOnMain()?.subscribe(repository.storeDetailsSuccess(emitter), repository.storeDetailsError(emitter))?.also { disposables?.add(it) }
    }
}
