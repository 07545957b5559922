/*
 * Starts the store product request when the Single is subscribed. It sends the category, tab,
 * store and keyword filters, plus the items list as a JSON string, and lets StoreRepository's
 * handlers emit the outcome.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.util.extensions.observeOnMain
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class StoreProductSubscriber<T>(val items: List<Any?>?, val repository: StoreRepository, val token: String?, val category_id: Int?, val tab: String?, val storeId: Int?, val keyword: String?, val ready: Boolean, val disposables: CompositeDisposable?) : SingleOnSubscribe<T> {
    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val productSearchString = Gson().toJson(items)
        // apiInterface is nullable, so body can be null. observeOnMain is called without a safe
        // call, so it is an extension that accepts a nullable receiver.
        val body = repository.apiInterface?.getStoreProduct(token, category_id, tab, storeId, keyword, productSearchString, ready)
        body.observeOnMain()?.subscribe(repository.storeProductSuccess(emitter), repository.storeProductError(emitter))?.also { disposables?.add(it) }
    }
}
