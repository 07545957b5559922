/*
 * Rates a chat by updating it with a single rating field.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.rateChat(
    chatId: Int,
    rating: Int
) = apiDevice.updateChatAsync(chatId, params = hashMapOf("rating" to rating))
