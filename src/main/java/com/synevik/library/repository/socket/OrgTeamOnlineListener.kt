/*
 * Converts the team-online socket message into a TeamOnline event. It decodes the first argument
 * as the same SSettings type that OrgTeamEnabledListener uses, and only the event subclass
 * differs. SocketRepository.onTeamOnlineChanged creates one of these per call and supplies the
 * topic name for logs.
 */
package com.synevik.library.repository.socket

import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.socket.new_api.SSettings
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch

internal class OrgTeamOnlineListener(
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

        val settingsTokenType = object : TypeToken<SSettings>() {}.type
        val settings = repository.gson.fromJson<SSettings>(message, settingsTokenType)

        // The scope is the repository itself, so this coroutine runs on its IO context, and
        // emitEvent then launches its own coroutine.
        scope.launch {
            scope.emitEvent(SocketRepository.SocketEvent.TeamOnline(settings))
        }
    }

    companion object {
        private const val LOG_TAG = "HCSocketRepository"
    }
}
