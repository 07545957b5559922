/*
 * Handles the outcome of connecting the messaging socket: on success it logs and asks the
 * repository to subscribe to message events, and on failure it only logs.
 */
package com.synevik.library.repository.socket

import io.socket.emitter.Emitter

// kind 0 handles a successful connect; any other value handles a connect error
internal class MessagingConnectListener(private val repository: SocketRepository, private val kind: Int) :
    Emitter.Listener {

    override fun call(vararg args: Any) {
        when (kind) {
            0 -> {
                repository.logger.log("HCSocketRepository", "messaging connected")
                repository.subscribeOnMessageEvents()
            }
            else -> {
                // The socket's error arguments are joined with commas, so an empty argument list
                // logs nothing after the text.
                repository.logger.log("HCSocketRepository", "messaging connect error ${(args.joinToString())}")
            }
        }
    }
}
