/*
 * Routes a Retrofit response to a SingleEmitter of LoginResponseDto, with LoginRepository building
 * errors for the failures, trying three cases in order.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.login.LoginResponseDto
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class SocialLoginResponseHandler constructor(
        private val event: SingleEmitter<in LoginResponseDto>,
        private val repository: LoginRepository
):Function1<Response<LoginResponseDto>,Unit>
{
    override fun invoke(response: Response<LoginResponseDto>)
    {
        when
        {
            // Both conditions must hold; a 2xx with a null body, such as 204, falls through to the
            // else.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            // A 503 skips errorFromResponse and emits the literal code text.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
