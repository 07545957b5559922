/*
 * Starts one of two paged list requests when subscribed, chosen by kind: the order history call on
 * an OrderHistoryRepository or the voucher vault call on a VoucherVaultRepository. The two public
 * constructors set kind and the repository type together, and the casts in subscribe depend on
 * that pairing. Each branch subscribes a ConsumerSingleObserver whose success and error sides wrap
 * handlers holding the caller's emitter, then adds that observer to disposables so the owner can
 * cancel the request.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

/**
 * Private so that kind, the repository type and the couponFilter type can only be set together: 0
 * with OrderHistoryRepository and a String, 1 with VoucherVaultRepository and an Int.
 */
class ApiFetchOnSubscribe<T> private constructor(
    val kind: Int,
    val repository: BaseRepository,
    val authToken: String?,
    val pageSize: Int?,
    val status: String?,
    val sortOrder: String?,
    val couponFilter: Any?,
    val offset: Int?,
    val limit: Int?,
    val disposables: CompositeDisposable?
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        when (kind) {
            0 -> {
                val orderHistoryRepository = repository as OrderHistoryRepository
                val single = orderHistoryRepository.apiInterface?.getOrderHistory(
                    authToken, 0, pageSize, status, sortOrder, couponFilter as String?, offset, limit
                )

                // apiInterface may be null, so single is nullable; the block runs only when
                // observeOnMain() returns non-null, and if it is skipped this method emits nothing
                // itself.
                single.observeOnMain()?.also { observable ->
                    val onNext = GetOrderHistoryResponseHandler(emitter, orderHistoryRepository)
                    val onError = GetOrderHistoryErrorHandler(emitter)

                    val consumer = ConsumerSingleObserver(
                        Function1Consumer(onNext, 4),
                        Function1Consumer(onError, 5)
                    )
                    // The request starts even if disposables is null, but it is then not tracked
                    // and cannot be cancelled through the owner's composite;
                    // CompositeDisposable.add disposes the observer at once if the composite is
                    // already disposed.
                    observable.subscribe(consumer)
                    disposables?.add(consumer)
                }
            }
            else -> {
                // Reached for any kind other than 0, which the second public constructor sets to
                // 1.
                val voucherVaultRepository = repository as VoucherVaultRepository
                // The voucher call takes offset before sortOrder and couponFilter as an Int in
                // last place, so the named fields are passed in a different order than in the
                // order history call.
                val single: Single<Response<List<VoucherListResponse>>>? =
                    voucherVaultRepository.apiInterface?.getVoucherVaultList(
                        authToken, pageSize, status,
                        offset, sortOrder, limit, couponFilter as Int?
                    )

                single.observeOnMain()?.also { observable ->
                    val onNext = VoucherVaultListByIdResponseHandler(emitter, voucherVaultRepository)
                    val onError = VoucherVaultListByIdErrorHandler(emitter)

                    val consumer = ConsumerSingleObserver(
                        Function1Adapter(onNext, 10),
                        Function1Adapter(onError, 11)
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
        pageSize: Int?,
        status: String?,
        sortOrder: String?,
        couponFilter: String?,
        offset: Int?,
        limit: Int?,
        disposables: CompositeDisposable?
    ) : this(
        0,
        repository1,
        authToken,
        pageSize,
        status,
        sortOrder,
        couponFilter,
        offset,
        limit,
        disposables
    )

    /**
     * Parameters follow the voucher API's order, with offset before sortOrder, but are forwarded
     * by position into the primary constructor's order, so each value still lands in its named
     * field; swapping them in the delegation would mix up offset and sortOrder.
     */
    constructor(
        repository1: VoucherVaultRepository,
        authToken: String?,
        pageSize: Int?,
        status: String?,
        offset: Int?,
        sortOrder: String?,
        limit: Int?,
        couponFilter: Int?,
        disposables: CompositeDisposable?
    ) : this(
        1,
        repository1,
        authToken,
        pageSize,
        status,
        sortOrder,
        couponFilter,
        offset,
        limit,
        disposables
    )

}
