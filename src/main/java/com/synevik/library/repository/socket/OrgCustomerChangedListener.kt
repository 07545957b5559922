/*
 * Turns a customer-changed socket message into a CustomerChanged event. The first argument is
 * stringified, logged, decoded as SUserChanged with the repository's Gson, and passed to the
 * repository's emitEvent. SocketRepository.onCustomerChanged creates one of these per call and
 * supplies the topic name, which appears only in log lines.
 */
package com.synevik.library.repository.socket

import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch

internal class OrgCustomerChangedListener(
    private val repository: SocketRepository,
    private val eventName: String,
    private val scope: SocketRepository
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Empty arguments are logged and dropped. Only args[0] is read, so any extra arguments are
        // ignored.
        val message = args.let {
            if (it.isEmpty()) {
                repository.logger.d(LOG_TAG, "$eventName: can't retrieve message")
                return
            }

            it[0].toString()
        }?.also {
            repository.logger.d(LOG_TAG, "$eventName: $it")
        } ?: return

        val customerTokenType = object : TypeToken<SUserChanged>() {}.type
        val participant = repository.gson.fromJson<SUserChanged>(message, customerTokenType)

        scope.launch {
            scope.emitEvent(SocketRepository.SocketEvent.CustomerChanged(participant))
        }
    }

    companion object {
        private const val LOG_TAG = "HCSocketRepository"
    }
}
