package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.model.MessageOutModel

/** One step of sending a message; true when the message is done with. */
interface SendMessageHandler {
    suspend fun handle(model: MessageOutModel): Boolean
}
