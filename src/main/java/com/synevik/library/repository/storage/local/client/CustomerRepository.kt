/*
 * Declares the customer store: user ids, a cached user, chat markers, a device id with a live
 * flag, and a full or partial reset.
 */
package com.synevik.library.repository.storage.local.client

import com.synevik.library.core.models.user.HCUser

interface CustomerRepository {

    fun resetStorage(clearAll: Boolean)

    var userId: Int?
    var user: HCUser?
    var chatScreen: String?
    var lastChat: Int?
    var userModelId: String?
    var isLastChatBroadcast: Boolean
    val deviceInfo: Pair<Int, Boolean>
    var deviceId: Int

    fun clearUserModelId()
    fun clearLastChat()
}
