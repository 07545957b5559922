package androidx.transition

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.network.ApiCallbackHandler
import com.app.foodmandu.network.FoodManduRestClient

/**
 * Resumes a legacy request once a fresh Google token arrived; an empty token fails it with 401.
 * Mode 1 resends a GET ([first] the context, [second] the url), mode 3 a tagged GET, mode 2 a POST
 * ([first] the url, [second] the payload).
 */
class TokenRefreshRetryListener(
    private val handler: AsyncHttpResponseHandler,
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : FoodManduRestClient.AccessTokenTaskCompleteListener {
    override fun onTokenReceived(token: String?) {
        if (token.isNullOrEmpty()) {
            handler.onFailure(401, "Something went wrong. Please try again.", Throwable())
            return
        }
        val callback = when (mode) {
            1 -> ApiCallbackHandler(second as String, handler, first as Context?, 0)
            3 -> ApiCallbackHandler(second as String, handler, first as Context?, 1)
            else -> ApiCallbackHandler(first as String, second, handler)
        }
        FoodManduRestClient.ensureLoggedIn(callback)
    }
}
