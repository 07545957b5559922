/*
 * Routes an HTTP reply for the active-orders list to the emitter. The branches are tried top down:
 * a successful reply with a body emits the list, and a 503 emits the error message "503". Every
 * other reply emits the error that the home repository builds from the status code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import io.reactivex.SingleEmitter
import retrofit2.Response

class ActiveOrdersSuccessHandler(
    private val emitter: SingleEmitter<in List<ActiveOrdersItem>>,
    private val repository: HomeRepository
) : (Response<List<ActiveOrdersItem>>) -> Unit {
    override fun invoke(res: Response<List<ActiveOrdersItem>>) {
        val orders = res.body()
        when {
            // A 2xx reply with no body, such as 204, fails this guard and falls through to the
            // last branch. There it is reported through errorFromResponse with its 2xx code.
            res.isSuccessful && res.body() != null -> emitter.onSuccess(orders.orEmpty())

            res.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)

            else -> emitter.onError(repository.errorFromResponse(res.code(), res.errorBody()?.string()))
        }
    }
}
