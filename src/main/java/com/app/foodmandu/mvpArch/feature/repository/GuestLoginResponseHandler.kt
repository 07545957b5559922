/*
 * Routes the guest login response to the emitter. A success with a body is emitted as is, 503
 * becomes the "503" error message, and any other code becomes an error from the repository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.util.constants.HttpConstants
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class GuestLoginResponseHandler(private val emitter: SingleEmitter<in LoginResponseDto>, private val repository: SplashScreenRepository) : Function1<Response<LoginResponseDto>, Unit> {
    override fun invoke(response: Response<LoginResponseDto>) {
        // Each response's status code, success or failure, is written into the shared
        // HttpConstants.retryCount before routing.
        HttpConstants.retryCount = response.code()
        when {
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, emitter)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
        HttpConstants.retryCount.toString()
    }
}
