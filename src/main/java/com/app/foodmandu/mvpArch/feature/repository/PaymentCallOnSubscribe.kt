package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.util.extensions.observeOnMain
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * All five calls share the same authHeader, orderID and totalPay. callType 0–3 select the handlers
 * named in the when. Any other value, including negatives, goes to executeFonePayApiCall.
 */
class PaymentCallOnSubscribe(
    private val repository: CartConfirmRepository,
    private val authHeader: String,
    private val orderID: Int?,
    private val totalPay: Double?,
    private val disposable: CompositeDisposable?,
    private val callType: Int
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (callType) {
            0 -> executeImpePayApCall(emitter)
            1 -> executeCyberSourceApiCall(emitter)
            2 -> executeNabilPayApiCall(emitter)
            3 -> executeConnectIpsApiCall(emitter)
            else -> executeFonePayApiCall(emitter)
        }
    }


    private fun executeFonePayApiCall(emitter: SingleEmitter<Any>) {
        val cartRepository = repository
        // orderID and totalPay may be null. They are forwarded unchanged, with no check in this
        // class.
        cartRepository.apiInterface?.getFonePay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                cartRepository.FonePaySuccessHandler(
                    emitter,
                    cartRepository
                ),
                cartRepository.FonePayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeImpePayApCall(emitter: SingleEmitter<Any>) {
        val cartRepository = repository
        // If apiInterface is null, no request is made and the emitter is never signalled. The same
        // holds for every method in this class.
        cartRepository.apiInterface?.getIMEPay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                cartRepository.ImePaySuccessHandler(
                    emitter,
                    cartRepository
                ),
                cartRepository.ImePayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeCyberSourceApiCall(emitter: SingleEmitter<Any>) {
        val cartRepository = repository
        cartRepository.apiInterface?.getCyberSource(authHeader, orderID, totalPay)
            .observeOnMain()
            ?.subscribe(
                cartRepository.CyberSourceSuccessHandler(
                    emitter,
                    cartRepository
                ),
                cartRepository.CyberSourceErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeNabilPayApiCall(emitter: SingleEmitter<Any>) {
        val cartRepository = repository
        cartRepository.apiInterface?.getNabilPay(authHeader, orderID, totalPay).observeOnMain()
            ?.subscribe(
                cartRepository.NabilPaySuccessHandler(
                    emitter,
                    cartRepository
                ),
                cartRepository.NabilPayErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }

    private fun executeConnectIpsApiCall(emitter: SingleEmitter<Any>) {
        val cartRepository = repository

        cartRepository.apiInterface?.getConnectIps(authHeader, orderID, totalPay)
            .observeOnMain()?.subscribe(
                cartRepository.ConnectIpsSuccessHandler(
                    emitter,
                    cartRepository
                ),
                cartRepository.ConnectIpsErrorHandler(
                    emitter
                )
            )
            ?.let { disposable?.add(it) }
    }
}
