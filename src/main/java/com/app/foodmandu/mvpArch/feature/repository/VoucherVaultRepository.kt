/*
 * Wraps two voucher endpoints in Singles that start their request only when subscribed and observe
 * the result on the main thread. Each response is mapped the same way: a success emits the body,
 * status 503 emits the error message "503", and any other status becomes errorFromResponse built
 * from the code and the error body text. On a transport failure, an UndeliverableException is
 * unwrapped to its cause's message, and every other throwable becomes a fixed retry message. Inner
 * subscriptions are added to the inherited disposables so the base repository can cancel them.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import io.reactivex.Single

class VoucherVaultRepository : BaseRepository(){

    /**
     * The request can be any object and is serialised to a JSON body before it is sent.
     */
    fun addVoucher(authHeader: String, request: Any): Single<GeneralSuccessResponse> {

        return Single.create { emitter ->
            apiInterface?.addVoucher(authHeader, request.toJsonRequestBody())
                .observeOnMain()
                ?.subscribe(
                    { response ->
                        when {
                            // Any 2xx status counts as success here, and InlineHelpers decides
                            // what to emit from the body.
                            response.isSuccessful -> {
                                InlineHelpers.emitResponseBody(response, emitter)
                            }
                            // This is reached only for non-successful responses, so only a 503
                            // gets the short "503" message.
                            response.code() == 503 -> {
                                InlineHelpers.emitErrorMessage("503", emitter)
                            }
                            else -> {
                                // errorBody().string() reads the whole OkHttp body, which can be
                                // consumed only once.
                                emitter.onError(
                                    errorFromResponse(
                                        response.code(),
                                        response.errorBody()?.string()
                                    )
                                )
                            }
                        }
                    },
                    { throwable ->
                        when (throwable) {
                            is io.reactivex.exceptions.UndeliverableException -> {
                                // If the exception has no cause, the new Throwable carries a null
                                // message.
                                emitter.onError(Throwable(throwable.cause?.localizedMessage))
                            }

                            else -> {
                                // Any other failure, such as a network error, is reduced to this
                                // fixed message and the original is dropped.
                                InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
                            }
                        }
                    }
                )
                ?.let { disposables.add(it) }
        }
    }

    /**
     * Emits the list of vouchers for the user identified by authHeader.
     */
    fun getVoucherVaultList(authHeader: String): Single<List<VoucherListResponse>> {

        return Single.create { emitter->
            apiInterface?.getVoucher(
                authHeader)
                .observeOnMain()
                ?.subscribe(
                    { response ->
                        when {
                            // A success also needs a non-null body. A 204 with no body fails this
                            // check, is not 503, and ends in errorFromResponse(204, ...).
                            response.isSuccessful && response.body() != null -> {
                                emitter.onSuccess(response.body() ?: listOf())
                            }
                            // As in addVoucher, a 503 becomes the error message "503" instead of a
                            // parsed error body.
                            response.code() == 503 -> {
                                InlineHelpers.emitErrorMessage("503", emitter)
                            }
                            else -> {
                                // The HTTP status and the raw error text go to errorFromResponse
                                // in BaseRepository, which builds the error passed to onError.
                                emitter.onError(
                                    errorFromResponse(
                                        response.code(),
                                        response.errorBody()?.string()
                                    )
                                )
                            }
                        }
                    },
                    { throwable ->
                        when (throwable) {
                            is io.reactivex.exceptions.UndeliverableException -> {
                                // This unwraps the cause in the same way addVoucher does, so both
                                // methods report these failures alike.
                                emitter.onError(Throwable(throwable.cause?.localizedMessage))
                            }

                            else -> {
                                // Other throwables get the same fixed message that addVoucher
                                // uses.
                                InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
                            }
                        }
                    }
                )
                ?.let { disposables.add(it) }
        }
    }
}
