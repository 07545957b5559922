/*
 * Marks a chat read, using the broadcast endpoint when isBroadcast is true.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.readChat(
    isBroadcast: Boolean,
    chatId: Int
) = if (isBroadcast) apiDevice.readBroadcastChatAsync(chatId) else apiDevice.readChatAsync(chatId)
