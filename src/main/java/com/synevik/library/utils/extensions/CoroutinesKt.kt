/*
 * Retries a suspending call with growing pauses and turns HTTP authentication failures into typed
 * exceptions. Non-HTTP errors and HTTP errors outside 400–999 are logged and retried after a
 * delay. An HTTP error inside that range gets one immediate extra attempt, and that attempt's
 * failure propagates.
 */
package com.synevik.library.utils.extensions

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.synevik.library.repository.models.NRequestError
import kotlinx.coroutines.delay
import retrofit2.HttpException

internal suspend fun <T> retryIO(
    times: Int = 20,
    initialDelay: Long = 500,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    // At most times - 1 guarded attempts run here; the last call after the loop sits outside any
    // try, so its exception reaches the caller.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            if (e is HttpException) {
                // Integer division matches codes 400 through 999, e.g. 404 / 400 = 1 and 503 / 500
                // = 1.
                if (
                    (e.code() / 400 == 1) ||
                    (e.code() / 500 == 1) ||
                    (e.code() == 999)
                ) {
                    if (e.isAuthError()) {
                        val message: String = e.response()?.errorBody()?.string() ?: e.message()

                        val error: NRequestError = try {
                            Gson().fromJson(message, NRequestError::class.java)
                        } catch (exception: JsonSyntaxException) {
                            // If the response hasn't anything to convert to NRequestError object
                            // leave the method leaving exceptions to a higher layer to handle them.
                            throw AccessRestrictionException()
                        }

                        if (error.code == "password_authorization_required")
                            throw PasswordRequiredException()
                    }
                    // No pause in this branch: the result or exception of this single repeat
                    // leaves the function.
                    return block()
                }
            }
            e.printStackTrace()
            delay(currentDelay)
            // With the defaults the pauses are 500 ms, then 1000 ms, then stay capped at 1000 ms.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
    }
    return block()
}
