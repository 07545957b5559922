/*
 * Maps a Retrofit Response<String> onto the SingleEmitter it was built with, and uses the
 * ManageDeliveryAddressRepository only to turn failed responses into errors.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class DeleteAddressResponseHandler constructor(
    private val event: SingleEmitter<in String>,
    private val repository: ManageDeliveryAddressRepository
): Function1<Response<String>,Unit>
{
    override fun invoke(response: Response<String>)
    {
        when
        {
            // Both conditions must hold, so a 2xx with a null body, as Retrofit gives for 204,
            // reaches the else with a null error-body string.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(),response.errorBody()?.string()))
        }
    }

}
