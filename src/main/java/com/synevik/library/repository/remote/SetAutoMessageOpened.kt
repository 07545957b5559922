/*
 * Reports to the device API that the chat's auto-message was opened.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.setAutoMessageOpened(chatId: Int) = apiDevice.openAutoMessageAsync(chatId)
