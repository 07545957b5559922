/*
 * Fetches the city list from the repository's API and passes it to a Single. The body of a
 * successful response is emitted, and any other outcome becomes an error built from handleError's
 * text or from the failure's message. The subscription joins the shared CompositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

internal class CityListSubscriber<T>(
    private val repository: DirectionMapRepository,
    private val disposables: CompositeDisposable?
) : SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(e: SingleEmitter<T>) {
        // The values emitted are of the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val disposable = repository.apiInterface?.getCityList()
            .observeOnMain()
            ?.subscribe(
                { t ->
                   if (t.isSuccessful && t.body() != null) {
                       t.body()?.let {
                           emitter.onSuccess(it)
                       }
                   } else {
                       // A successful response with a null body also reaches this point, and since
                       // errorBody() is null then, handleError gets null.
                       repository.handleError(t.errorBody()?.string()).let {
                           emitter.onError(Throwable(it))
                       }
                   }
                },
                repository.run { { t: Throwable ->
                   t.message.let {
                       emitter.onError(Throwable(it))
                   }
                } })
        // Returns without tracking anything when apiInterface is null.
        disposables?.add(disposable ?: return)
    }
}
