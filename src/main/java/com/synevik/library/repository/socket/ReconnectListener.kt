/*
 * On a reconnect event, connects the socket again, registers the user anew with account, customer
 * and token, then subscribes to message events again.
 */
package com.synevik.library.repository.socket

import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONObject

internal class ReconnectListener(
    private val socket: Socket, private val repository: SocketRepository
) : Emitter.Listener {

    override fun call(vararg args: Any) {
        socket.connect()
        val data = hashMapOf<String?, Any?>(
            "organization" to repository.accountId,
            "id" to repository.customerId,
            "secret" to repository.authToken,
            "type" to "users"
        )
        // If messagingSocket is null, the register emit is skipped, but the subscription and both
        // log lines below still run.
        repository.messagingSocket?.emit("register", JSONObject(data))
        repository.logger.log("HCSocketRepository", "emitOnline")
        repository.subscribeOnMessageEvents()
        repository.logger.log("HCSocketRepository", "messaging reconnected")
    }
}
