/*
 * Requests cart totals for one vendor, position and page from the repository's API, and passes the
 * outcome to a Single. A successful response with a body is emitted as GetCartTotalsResponse. Any
 * other response becomes an error carrying handleError's text, and a transport failure becomes an
 * error carrying its message. The inner subscription joins the caller's CompositeDisposable, so it
 * is disposed along with the caller's other subscriptions.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

internal class CartTotalsSubscriber<T>(
    private val repository: CartConfirmRepository,
    private val token: String,
    private val latitude: Float,
    private val longitude: Float,
    private val vendorId: String,
    private val promoCode: String?,
    private val reward: String,
    private val page: String,
    private val pageSize: Int,
    private val orderType: String?,
    private val filter: String?,
    private val disposables: CompositeDisposable?
) : SingleOnSubscribe<T> {

    @Throws(Exception::class)
    override fun subscribe(e: SingleEmitter<T>) {
        // The values emitted are of the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        val disposable = repository.apiInterface?.getCartTotals(
            token,
            latitude,
            longitude,
            vendorId,
            promoCode,
            reward,
            page,
            pageSize,
            orderType,
            filter
        )
            .observeOnMain()
            ?.subscribe(
                repository.run {
                    { t: Response<GetCartTotalsResponse> ->
                        if (t.isSuccessful&&t.body()!=null) {
                            t.body()?.let {
                                emitter.onSuccess(it)
                            }

                        } else {
                            // A successful response with a null body also lands here. Retrofit's
                            // errorBody() is null for a successful response, so handleError then
                            // receives null.
                            repository.handleError(t.errorBody()?.string()).let {
                                emitter.onError(Throwable(it))
                            }
                        }
                    }
                },
                repository.run {
                    { t: Throwable ->
                        t.message.let {
                            // The Throwable is rebuilt from its message alone, so its type and
                            // stack trace are not passed on. A null message gives an error whose
                            // message is null.
                            emitter.onError(Throwable(it))
                        }
                    }
                })
        // When apiInterface is null, no request is sent and nothing is added. When disposables is
        // null, the subscription is not tracked.
        disposables?.add(disposable?:return)
    }
}
