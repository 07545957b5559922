/*
 * Outgoing-message queue: add, take one by tempId, or take the next in order.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

interface MessageSenderCache {
    fun enqueue(message: MessageOutModel)
    fun takeMessage(id: Int?): MessageOutModel?
    fun takeNext(): MessageOutModel?
}
