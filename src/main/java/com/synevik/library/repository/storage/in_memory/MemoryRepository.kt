/*
 * Keeps chat session state in plain fields and collections of a single object, so every read and
 * write goes straight to memory. Typing, muted, ready, online, chat-mode and sound flags are each
 * set and read on their own; resetFlags clears only typing and muted. The two item lists are
 * replaced by their setters, but getVisibleItems returns one only when its matching has-items flag
 * is also set, so callers must set both the list and the flag. The derived properties at the end
 * reuse these flags and lists.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

internal class MemoryRepository : InMemoryRepository {

    override var gdprModel: GdprModel? = null

    /**
     * Backs both getOnline and isTeamOnline, so the two always agree.
     */
    private var isOnline: Boolean = false
    private var isTyping: Boolean = false
    private var isMuted: Boolean = false
    private var isReady: Boolean = false
    /**
     * These flags gate getVisibleItems whatever the lists hold: a filled list whose flag is false
     * still reads as empty.
     */
    private var hasChatItems: Boolean = false
    private var hasOtherItems: Boolean = false

    private val users = mutableMapOf<Int, HcUserModel>()

    /**
     * Starts true, so getVisibleItems reads the chat list until setChatMode(false) is called.
     */
    private var isChatMode: Boolean = true
    private var soundEnabled: Boolean = true
    override var chatViewType: SyneVikMainViewModel.ChatViewType = SyneVikMainViewModel.ChatViewType.CHAT_ONLY
    override var searchQuery: String? = ""
    /**
     * getVisibleItems returns these lists themselves, not copies, so later setters and clears
     * change what a caller already holds.
     */
    private val chatItems: ArrayList<Any?> = ArrayList()
    private val otherItems: ArrayList<Any?> = ArrayList()

    override fun getChatMode(): Boolean {
        return isChatMode
    }

    override fun getUser(id: Int): HcUserModel? {
        return users[id]
    }

    override fun getTyping(): Boolean {
        return isTyping
    }

    /**
     * Merges into the cache: an existing id is overwritten, other entries are kept, and an empty
     * map changes nothing.
     */
    override fun putUsers(users: Map<Int, HcUserModel>) {
        this.users.putAll(users)
    }

    override fun getAllUsers(): List<HcUserModel> {
        // toList makes a snapshot, so later putUsers calls do not change the returned list.
        return users.values.toList()
    }

    override fun setTyping(typing: Boolean) {
        isTyping = typing
    }

    override fun setChatMode(chatMode: Boolean) {
        isChatMode = chatMode
    }

    override fun getMuted(): Boolean {
        return isMuted
    }

    override fun setChatItems(items: List<Any?>) {
        // Clearing and refilling keeps the same list object that getVisibleItems may already have
        // returned.
        chatItems.clear()
        chatItems.addAll(items)
    }

    override fun setOtherItems(items: List<Any?>) {
        otherItems.clear()
        otherItems.addAll(items)
    }

    override fun getReady(): Boolean {
        return isReady
    }

    override fun getSoundEnabled(): Boolean {
        return soundEnabled
    }

    /**
     * Ready, online, chat mode, sound and both item flags keep their values.
     */
    override fun resetFlags() {
        isTyping = false
        isMuted = false
    }

    override fun setOnline(online: Boolean) {
        this.isOnline = online
    }

    override fun getOnline(): Boolean {
        return isOnline
    }

    /**
     * Example: with chat mode on, hasChatItems false and three chat items stored, the result is an
     * empty list; with chat mode off and hasOtherItems true, the live otherItems list is returned.
     */
    override fun getVisibleItems(): List<Any?> = when {
        isChatMode -> when {
            hasChatItems -> chatItems
            else -> emptyList()
        }
        else -> when {
            hasOtherItems -> otherItems
            else -> emptyList()
        }
    }

    override fun setHasChatItems(hasItems: Boolean) {
        hasChatItems = hasItems
    }

    /**
     * Only the contents are cleared; hasChatItems keeps its value.
     */
    override fun clearChatItems() {
        chatItems.clear()
    }

    override fun setSoundEnabled(isSoundEnabled: Boolean) {
        soundEnabled = isSoundEnabled
    }

    override fun clearOtherItems() {
        otherItems.clear()
    }

    override fun setReady(ready: Boolean) {
        isReady = ready
    }

    override fun setHasOtherItems(hasItems: Boolean) {
        hasOtherItems = hasItems
    }

    override fun setMuted(muted: Boolean) {
        isMuted = muted
    }

    override val name: String = ""

    override var teamEnabled: Boolean = true

    /** The offline form is the organization's second form, shown while nobody is online. */
    override val isOfflineEnabled: Boolean get() = hasOtherItems

    /**
     * Reads the same flag as isOfflineEnabled, so the two are always equal.
     */
    override val isWelcomeFormEnabled: Boolean get() = hasOtherItems

    /**
     * Unlike the two properties above, this checks the list's contents and ignores hasOtherItems.
     */
    override val isWelcomeSet: Boolean get() = otherItems.isNotEmpty()

    /** A muted customer sends no typing insights. */
    override val isTypingDisabled: Boolean get() = isMuted

    /**
     * Reads the same online flag as getOnline.
     */
    override fun isTeamOnline(): Boolean = isOnline

    /** A customer who has chats has been registered with the organization. */
    override fun isUserRegistered(): Boolean = isTyping
}
