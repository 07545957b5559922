package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.ServingRestaurant
import io.reactivex.SingleEmitter
import java.io.IOException
import retrofit2.Response

/**
 * Response handler object for Server response.
 *
 * Handle Retrofit response to emit its body or an error to the ReactiveX handler. Handle if response is
 * successful and unsuccessful.
 *
 * @property event (SingleEmitter<in ServingRestaurant>) Emitter to emit handle response.
 */
internal class ServingRestaurantCountResponseHandler(
        private val event: SingleEmitter<in ServingRestaurant>,
        private val repository: LocationSelectionRepository

) : (Response<ServingRestaurant>) -> Unit {

    override fun invoke(response: Response<ServingRestaurant>) {
        try {
            // A 2xx reply with no body is not treated as success. It goes on to the 503 check and
            // then to the error branch, so onSuccess never gets null.
            if (response.isSuccessful && response.body() != null) {
                event.onSuccess(response.body()!!)
            } else if (response.code() == 503) {
                event.onError(Throwable("503"))
            } else {
                event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            event.onError(Throwable(e.localizedMessage))
        }
    }
}
