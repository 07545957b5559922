/*
 * Turns one of four repository network calls into the body of a Single, with kind choosing the
 * call, the repository type to cast to, and how payload and disposables are read. Each branch
 * subscribes to the request, passes a successful body to the emitter, and registers the resulting
 * subscription so that disposing its container cancels the request. Kind 1, kind 0 and any other
 * value treat disposables as an optional CompositeDisposable. Kind 2 reads it as the data to send
 * and uses the repository's own container instead.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * repository must be the subtype the chosen kind casts to, or subscribe throws ClassCastException;
 * payload is a String for kinds 0, 1 and 2 and a CancelOrderRequest otherwise.
 */
class ActionCallOnSubscribe<T>(
    private val repository: BaseRepository,
    private val payload: Any?,
    private val disposables: Any?,
    private val kind: Int,
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (kind) {
            1 -> {
                val theRepository = repository as DeleteAccountRepository
                val subscription = theRepository.apiInterface?.getDeleteForm(payload as String?)
                    .observeOnMain()
                    ?.subscribe({ response ->
                        if (response.isSuccessful) {
                            // A successful response with no body still completes with a plain
                            // Object, because a Single cannot emit null.
                            emitter.onSuccess(response.body() ?: Any())
                        } else {
                            // An unsuccessful status is reported as a bare Throwable carrying no
                            // message or status code.
                            emitter.onError(Throwable())
                        }
                    }, {
                        emitter.onError(it)
                    })
                // Adding the subscription lets whoever owns the container cancel the in-flight
                // request; a null container skips this step.
                if (subscription != null) {
                    (disposables as CompositeDisposable?)?.add(subscription)
                }
            }
            2 -> {
                // For this kind the second argument carries the action to log, not a disposable container
                val theRepository = repository as HomeRepository
                val subscription = theRepository.apiInterface?.logClickAction(
                    payload as String?,
                    (disposables as LogAction).toJsonRequestBody(),
                ).observeOnMain()
                    ?.subscribe(
                        { response ->
                            if (response.isSuccessful) {
                                // Emits only when the response succeeds and has a body.
                                response.body()?.also {
                                    emitter.onSuccess(it)
                                }
                            }
                        },
                        { },
                    )
                if (subscription != null) {
                    theRepository.disposables?.add(subscription)
                }
            }
            0 -> {
                val theRepository = repository as CategoryListRepository
                val subscription = theRepository.apiInterface?.getHomePageLayout(payload as String?)
                    .observeOnMain()
                    ?.subscribe({ response ->
                        if (response.isSuccessful) {
                            emitter.onSuccess(response.body() ?: Any())
                        } else {
                            emitter.onError(Throwable())
                        }
                    }, {
                        emitter.onError(it)
                    })
                if (subscription != null) {
                    (disposables as CompositeDisposable?)?.add(subscription)
                }
            }
            else -> {
                // Any kind other than 0, 1 and 2 lands here, so the repository must be an
                // OrderRepository and the payload a CancelOrderRequest, which is serialized to a
                // JSON request body.
                val subscription = (repository as OrderRepository).apiInterface?.cancelRecurringOrder(
                    (payload as CancelOrderRequest).toJsonRequestBody()
                ).observeOnMain()
                    ?.subscribe({ response ->
                        if (response.isSuccessful) {
                            emitter.onSuccess(response.body() ?: Any())
                        } else {
                            emitter.onError(Throwable())
                        }
                    }, {
                        emitter.onError(it)
                    })
                if (subscription != null) {
                    (disposables as CompositeDisposable?)?.add(subscription)
                }
            }
        }
    }
}
