package androidx.work.impl

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.network.ApiCallbackHandler
import com.app.foodmandu.network.FoodManduRestClient

/**
 * Retries a legacy request after a short delay, once the session is valid again. Mode 2 resends a
 * GET ([first] the context, [second] the url), mode 4 a tagged GET, mode 3 a POST ([first] the url,
 * [second] the payload).
 */
class DelayedRetryRunnable(
    private val first: Any?,
    private val mode: Int,
    private val second: Any?,
    private val handler: AsyncHttpResponseHandler
) : Runnable {
    override fun run() {
        val callback = when (mode) {
            2 -> ApiCallbackHandler(second as String, handler, first as Context?, 0)
            4 -> ApiCallbackHandler(second as String, handler, first as Context?, 1)
            else -> ApiCallbackHandler(first as String, second, handler)
        }
        FoodManduRestClient.ensureLoggedIn(callback)
    }
}
