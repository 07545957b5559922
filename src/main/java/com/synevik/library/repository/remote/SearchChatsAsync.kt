/*
 * Searches chats, passing the caller's filter map to the device API as is.
 */
package com.synevik.library.repository.remote

suspend fun RemoteRepository.searchChatsAsync(filters: HashMap<String, Any>) = apiDevice.searchChatsAsync(filters)
