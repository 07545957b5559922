/*
 * Replaces each adapter item whose id is in the given list with a read-flagged MessageModel built
 * from it, then submits the whole list.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel

internal class MessagesReadHandler(private val receiver: HcChatFragment): Function1<List<Any>, Unit> {
    fun onMessagesRead(ids: List<Any>)  {
        val adapter = receiver.messagesAdapter
        val items = ArrayList(adapter.items)
        for (i in 0 until items.size) {
            val item = items[i]
            if (item.messageId in ids) {
                // Removing and re-inserting at i keeps the size and order, so the loop's indices
                // stay valid.
                items.removeAt(i)
                items.add(i, MessageModel(item).apply { isRead = true })
            }
        }
        adapter.replaceAllItems(items)
    }
    
    override fun invoke(p1: List<Any>)  = onMessagesRead(p1)
}
