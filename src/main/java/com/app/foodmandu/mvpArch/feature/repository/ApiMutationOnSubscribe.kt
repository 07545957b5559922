/*
 * Starts one of two single-shot write requests when subscribed: an order bookmark change on an
 * OrderHistoryRepository for kind 0, or a cart item deletion on a ShoppingCartRepository for any
 * other kind. The fields orderId and status hold different values depending on kind, so each
 * branch casts status to the type its constructor stored. The request is subscribed with a
 * ConsumerSingleObserver that wraps handlers holding the emitter, and that observer is added to
 * disposables so it can be cancelled later.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

/**
 * status is Any? because it holds a String for kind 0 and an Int for kind 1.
 */
class ApiMutationOnSubscribe<T> private constructor(
    val kind: Int,
    val repository: BaseRepository,
    val authToken: String?,
    val orderId: String?,
    val status: Any?,
    val disposables: CompositeDisposable?
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                val orderHistoryRepository = repository as OrderHistoryRepository
                val single: Single<Response<GeneralSuccessResponse>>? =
                    orderHistoryRepository.apiInterface?.doOrderBookmark(
                        authToken, orderId, status as String?
                    )

                // The block runs only when observeOnMain() returns non-null; otherwise no request
                // is made and this method emits nothing.
                single.observeOnMain()?.also { observable ->
                    val onNext = DoOrderBookmarkResponseHandler(emitter, orderHistoryRepository)
                    val onError = DoOrderBookmarkErrorHandler(emitter)

                    val consumer = ConsumerSingleObserver(
                        Function1Consumer(onNext, 2),
                        Function1Consumer(onError, 3)
                    )
                    observable.subscribe(consumer)
                    // If disposables is null the request still runs but cannot be cancelled
                    // through it.
                    disposables?.add(consumer)
                }
            }
            else -> {
                // For this kind, orderId holds the shopping cart id and status holds the store id,
                // as the second constructor stores them. For example, storeId 5 and shoppingCartId
                // "abc" produce deleteCartItem(authToken, 5, "abc").
                val shoppingCartRepository = repository as ShoppingCartRepository
                val single: Single<Response<List<ShoppingCart>>>? =
                    shoppingCartRepository.apiInterface?.deleteCartItem(
                        authToken,
                        status as Int?, orderId
                    )

                single.observeOnMain()?.also { observable ->
                    val onNext = DeleteStoreCartItemSuccessHandler(emitter, shoppingCartRepository)
                    val onError = DeleteStoreCartItemErrorHandler(emitter)

                    val consumer = ConsumerSingleObserver(
                        Function1Consumer(onNext, 28),
                        Function1Consumer(onError, 29)
                    )
                    observable.subscribe(consumer)
                    disposables?.add(consumer)
                }
            }
        }
    }

    constructor(
        repository1: OrderHistoryRepository,
        authToken: String?,
        orderId: String?,
        status: String?,
        disposables: CompositeDisposable?
    ) : this(0, repository1, authToken, orderId, status, disposables)

    /**
     * Puts shoppingCartId in the orderId slot and storeId in status; swapping them would make the
     * Int cast in subscribe fail on a String.
     */
    constructor(
        repository1: ShoppingCartRepository,
        authToken: String?,
        storeId: Int?,
        shoppingCartId: String?,
        disposables: CompositeDisposable?
    ) : this(1, repository1, authToken, shoppingCartId, storeId, disposables)
}
