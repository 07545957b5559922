/*
 * Reports to the device API that the chat's auto-message was clicked.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.setAutoMessageClicked(chatId: Int) = apiDevice.setAutoMessageClickedAsync(chatId)
