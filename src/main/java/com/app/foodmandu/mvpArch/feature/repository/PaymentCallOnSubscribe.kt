/*
 * Starts one of five payment gateway requests when a Single is subscribed, and callType picks the
 * gateway. Every request gets the same authHeader, orderID and totalPay from the constructor, and
 * the two nullable values are passed through unchanged. Each branch subscribes a gateway-specific
 * response handler and error handler built around the shared emitter, so those handlers decide
 * what the outer Single emits. When a CompositeDisposable was given, the inner subscription is
 * added to it so that it can be cancelled.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * Unlike the general call wrapper, the repository here is typed, so no cast can fail.
 */
class PaymentCallOnSubscribe<T>(
    private val repository: CartConfirmRepository,
    private val authHeader: String,
    private val orderID: Int?,
    private val totalPay: Double?,
    private val disposable: CompositeDisposable?,
    private val callType: Int
) : SingleOnSubscribe<T> {

    override fun subscribe(e: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val emitter = e as SingleEmitter<Any?>
        // Values 0 to 3 pick IME, CyberSource, Nabil and ConnectIPS, and any other value, for
        // example 4 or 9, picks FonePay.
        when (callType) {
            0 -> executeImpePayApCall(emitter)
            1 -> executeCyberSourceApiCall(emitter)
            2 -> executeNabilPayApiCall(emitter)
            3 -> executeConnectIpsApiCall(emitter)
            else -> executeFonePayApiCall(emitter)
        }
    }


    private fun executeFonePayApiCall(emitter: SingleEmitter<Any?>) {
        val cartRepository = repository
        // If apiInterface is null, the chain stops at the safe call, no handler runs and the
        // emitter is never signalled.
        cartRepository.apiInterface?.getFonePay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                FonePayResponseHandler(
                    emitter,
                    cartRepository
                ),
                FonePayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeImpePayApCall(emitter: SingleEmitter<Any?>) {
        val cartRepository = repository
        // The response handler also gets the repository, while the error handler only gets the
        // emitter.
        cartRepository.apiInterface?.getIMEPay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                ImePayResponseHandler(
                    emitter,
                    cartRepository
                ),
                ImePayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeCyberSourceApiCall(emitter: SingleEmitter<Any?>) {
        val cartRepository = repository
        // It takes the same three arguments as the other gateways, so only the endpoint and the
        // handler types differ.
        cartRepository.apiInterface?.getCyberSource(authHeader, orderID, totalPay)
            .observeOnMain()
            ?.subscribe(
                CyberSourceResponseHandler(
                    emitter,
                    cartRepository
                ),
                CyberSourceErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeNabilPayApiCall(emitter: SingleEmitter<Any?>) {
        val cartRepository = repository
        // A null orderID or totalPay is passed to the API as it is and is not checked here.
        cartRepository.apiInterface?.getNabilPay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                NabilPayResponseHandler(
                    emitter,
                    cartRepository
                ),
                NabilPayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeConnectIpsApiCall(emitter: SingleEmitter<Any?>) {
        val cartRepository = repository

        // The returned Disposable is only kept when a CompositeDisposable was supplied.
        cartRepository.apiInterface?.getConnectIps(authHeader, orderID, totalPay)
            .observeOnMain()?.subscribe(
                ConnectIpsResponseHandler(
                    emitter,
                    cartRepository
                ),
                ConnectIpsErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }
}
