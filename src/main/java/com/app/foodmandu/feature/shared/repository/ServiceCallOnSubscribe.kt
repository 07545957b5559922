/*
 * Runs one of four authenticated repository network calls as the body of a Single, with kind
 * choosing the call and the repository type to cast to, and arg and extra carrying that call's two
 * specific parameters. Each branch subscribes to the request, forwards success or failure to the
 * emitter, and adds the subscription to the optional disposables container so that disposing the
 * container cancels the request. The secondary constructor fixes kind 3 for store search. Kind 0
 * also updates the cart list held by the repository before it emits.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

class ServiceCallOnSubscribe<T>(
    private val repository: BaseRepository,
    private val token: String,
    private val arg: Any?,
    private val extra: Any?,
    private val disposables: CompositeDisposable?,
    private val kind: Int,
) : SingleOnSubscribe<T> {
    /**
     * Maps maxSize to extra and query to arg, so the else branch passes maxSize before query to
     * getAutoSuggestData.
     */
    constructor(
        repository: StoreSearchRepository,
        token: String,
        maxSize: Int?,
        query: String?,
        disposables: CompositeDisposable?,
    ) : this(
        repository = repository,
        token = token,
        arg = query,
        extra = maxSize,
        disposables = disposables,
        kind = 3,
    )

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                val theRepository = repository as CartRepository
                // arg is the value sent to deleteCarts, while extra holds the shoppingCartId that
                // is removed from the local list afterwards.
                val subscription = theRepository.apiInterface?.deleteCarts(token, arg as String?).observeOnMain()
                    ?.subscribe({ response ->
                        if (response.isSuccessful) {
                            val idToDelete = extra as Int?
                            val aListOfCarts = theRepository.carts.value
                            // For carts with ids 4 and 7 and extra 7, the posted list holds only
                            // the cart with id 4; if either value is null, the stored list is left
                            // as it is.
                            if (idToDelete != null && aListOfCarts != null) {
                                val newCarts = aListOfCarts.filter {
                                    it.shoppingCartId != idToDelete
                                }
                                theRepository.carts.postValue(newCarts)
                            }
                            // Unlike the other kinds, this emits the whole response rather than
                            // its body.
                            emitter.onSuccess(response)
                        } else {
                            emitter.onError(Throwable())
                        }
                    }, {
                        emitter.onError(it)
                    })
                if (subscription != null) {
                    disposables?.add(subscription)
                }
            }
            1 -> {
                val theRepository = repository as LocationSelectionRepository
                val subscription = theRepository.apiInterface?.getServingRestaurantCount(
                    token,
                    arg as String?,
                    extra as String?,
                ).observeOnMain()
                    ?.subscribe(
                        ServingRestaurantCountResponseHandler(emitter, theRepository),
                        ServingRestaurantCountErrorHandler(emitter)
                    )
                if (subscription != null) {
                    disposables?.add(subscription)
                }
            }
            2 -> {
                val theRepository = repository as RestaurantRepository
                val subscription = theRepository.apiInterface?.preResultArGame(
                    token,
                    arg as Double?,
                    extra as Double?,
                ).observeOnMain()
                    ?.subscribe({ response ->
                        if (response.isSuccessful) {
                            // A missing body becomes a plain Object, since a Single cannot emit
                            // null.
                            emitter.onSuccess(response.body() ?: Any())
                        } else {
                            emitter.onError(Throwable())
                        }
                    }, {
                        emitter.onError(it)
                    })
                if (subscription != null) {
                    disposables?.add(subscription)
                }
            }
            else -> {
                // Reached for kind 3 from the secondary constructor and for any value other than
                // 0, 1 and 2.
                val theRepository = repository as StoreSearchRepository
                val subscription = theRepository.apiInterface?.getAutoSuggestData(
                    token,
                    extra as Int?,
                    arg as String?,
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
                    disposables?.add(subscription)
                }
            }
        }
    }
}
