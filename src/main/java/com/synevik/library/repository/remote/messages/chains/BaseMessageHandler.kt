/*
 * Base link of a handler chain: the default handle forwards to next and yields false when no link
 * follows.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.model.MessageOutModel

abstract class BaseMessageHandler : SendMessageHandler {
    var next: BaseMessageHandler? = null
    override suspend fun handle(model: MessageOutModel): Boolean {
        return next?.handle(model) ?: false
    }
}
