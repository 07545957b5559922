/*
 * Decides the outcome of the vendor check call, whose body is a list. An empty list, a 503 or a
 * failure status each end as an error. Only a non-empty successful response emits a fresh
 * EmptyMessageResponse as success.
 */
package com.app.foodmandu.feature.shared.repository

import android.util.Log
import com.app.foodmandu.model.response.EmptyMessageResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class CheckVendorResponseHandler(
    private val emitter: SingleEmitter<in EmptyMessageResponse>,
    private val repository: VendorRepository
) : (Response<List<EmptyMessageResponse>>) -> Unit {
    override fun invoke(response: Response<List<EmptyMessageResponse>>) {
        Log.d("checkResponse", response.toString())
        // An empty list prints as "[]", so an empty body is caught before the status is checked. A
        // null body prints as "null" and falls through.
        if (response.body().toString().equals("[]", ignoreCase = true)) {
            val errorMsg = response.errorBody().toString()
            emitter.onError(
                repository.errorFromResponse(
                    response.code(),
                    errorMsg
                )
            )


        } else if (response.code() == 503) {
            emitter.onError(Throwable("503"))
            Log.d("check2", Throwable("503").toString())

        } else if (!response.isSuccessful) {
            emitter.onError(
                repository.errorFromResponse(
                    response.code(),
                    response.errorBody()?.string() ?: response.message()
                )
            )
        } else
            emitter.onSuccess(EmptyMessageResponse())

    }
}
