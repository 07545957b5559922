/*
 * Holds outgoing messages in a list that is re-sorted by tempId on each enqueue, so takeNext
 * removes the lowest tempId first.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

class MessageSenderCacheImpl : MessageSenderCache {
    val messages = ArrayList<MessageOutModel>()

    override fun enqueue(message: MessageOutModel) {
        messages.add(message)
        if (messages.size > 1) {
            // sortBy is stable, so messages with equal tempIds keep their insertion order.
            messages.sortBy { it.tempId }
        }
    }

    override fun takeMessage(id: Int?): MessageOutModel? {
        return if (id != null) {
            val index = messages.indexOfFirst { it.tempId == id }
            if (index < 0) return null
            messages.removeAt(index)
        } else {
            // A null id takes the head of the list, or returns null when the list is empty.
            messages.takeIf { it.isNotEmpty() }?.removeAt(0)
        }
    }

    override fun takeNext(): MessageOutModel? = takeMessage(null)
}
