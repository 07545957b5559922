/*
 * Starts the store category request when the Single is subscribed, sending items to the request as
 * a JSON string. The repository's handlers emit the outcome, and the subscription is kept in
 * disposables if one is given.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class StoreCategorySubscriber<T>(val items: List<Any?>?, val repository: StoreRepository, val token: String?, val id: Int?, val keyword: String?, val ready: Boolean, val disposables: CompositeDisposable?) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        // Gson turns a null items list into the string "null", and listOf(1, 2) into "[1,2]".
        val productSearchString = Gson().toJson(items)
        val body = repository.apiInterface?.getStoreCategory(token, id, keyword, productSearchString, ready)
        body.observeOnMain()?.subscribe(repository.storeCategorySuccess(emitter), repository.storeCategoryError(emitter))?.also { disposables?.add(it) }
    }
}
