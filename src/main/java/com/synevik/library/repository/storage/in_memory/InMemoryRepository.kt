/*
 * Declares the chat session state held in memory beside the database: ready, typing, muted,
 * online, chat-mode and sound flags, a user cache keyed by id, and two untyped item lists with
 * has-items flags. getVisibleItems exposes a single list, and the read-only properties at the end
 * are views over the same state. The setters and getters come in pairs, so callers change state
 * only through these methods.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

interface InMemoryRepository {

    var gdprModel: GdprModel?
    var searchQuery: String?
    var chatViewType: SyneVikMainViewModel.ChatViewType

    fun getReady(): Boolean
    fun getTyping(): Boolean
    fun getChatMode(): Boolean

    fun getUser(id: Int): HcUserModel?
    fun putUsers(users: Map<Int, HcUserModel>)

    fun getAllUsers(): List<HcUserModel>

    fun setTyping(typing: Boolean)

    fun setChatMode(chatMode: Boolean)

    fun getMuted(): Boolean

    /**
     * Items are held as Any?, so callers must know what each list contains; the has-items flags
     * are set by separate calls.
     */
    fun setChatItems(items: List<Any?>)
    fun setOtherItems(items: List<Any?>)

    fun setReady(ready: Boolean)
    fun getSoundEnabled(): Boolean
    /**
     * Groups a reset of several flags into one call instead of separate setters.
     */
    fun resetFlags()

    fun setOnline(online: Boolean)
    fun getOnline(): Boolean
    fun getVisibleItems(): List<Any?>

    fun setHasChatItems(hasItems: Boolean)

    fun setMuted(muted: Boolean)
    fun clearChatItems()
    fun setSoundEnabled(isSoundEnabled: Boolean)
    fun clearOtherItems()
    fun setHasOtherItems(hasItems: Boolean)

    /** The organization's name, shown when no agent is in the chat. */
    val name: String

    /** Whether the organization's chat is switched on. */
    var teamEnabled: Boolean

    val isOfflineEnabled: Boolean
    val isWelcomeFormEnabled: Boolean
    val isWelcomeSet: Boolean
    val isTypingDisabled: Boolean

    fun isTeamOnline(): Boolean

    fun isUserRegistered(): Boolean
}
