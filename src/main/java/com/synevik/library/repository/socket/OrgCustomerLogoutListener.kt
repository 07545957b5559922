/*
 * Reacts to the customer-logout socket message. The first argument is stringified and logged, then
 * a Logout event, which carries no payload data, is emitted through the repository.
 * SocketRepository.onCustomerLogout creates one of these per call and supplies the topic name,
 * which appears only in logs.
 */
package com.synevik.library.repository.socket

import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch

internal class OrgCustomerLogoutListener(
    private val repository: SocketRepository,
    private val eventName: String,
    private val scope: SocketRepository
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        val message = args.let {
            if (it.isEmpty()) {
                repository.logger.d(LOG_TAG, "$eventName: can't retrieve message")
                return
            }

            it[0].toString()
        }?.also {
            repository.logger.d(LOG_TAG, "$eventName: $it")
        } ?: return

        val customerLogoutTokenToken = object : TypeToken<SUserChanged>() {}.type
        repository.gson.fromJson<SUserChanged>(message, customerLogoutTokenToken)

        // launch runs on the repository's IO context, and emitEvent launches again, so call
        // returns before the event reaches collectors.
        scope.launch {
            scope.emitEvent(SocketRepository.SocketEvent.Logout)
        }
    }

    companion object {
        private const val LOG_TAG = "HCSocketRepository"
    }
}
