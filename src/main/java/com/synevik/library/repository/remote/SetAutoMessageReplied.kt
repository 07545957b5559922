/*
 * Reports to the device API that the chat's auto-message got a reply.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.setAutoMessageReplied(chatId: Int) = apiDevice.setAutoMessageRepliedAsync(chatId)
