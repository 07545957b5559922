package androidx.work.impl

import android.content.Context
import com.app.foodmandu.network.AuthMessageCallback
import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the Authorization header value ("<token type> <access token>") once the session is
 * valid, renewing an expired token first.
 */
class AuthorizationHeaderOnSubscribe(private val context: Context?) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        FoodManduRestClient.ensureLoggedIn(AuthMessageCallback(emitter, context, 1))
    }
}
