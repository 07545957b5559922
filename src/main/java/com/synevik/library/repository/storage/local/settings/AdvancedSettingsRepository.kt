package com.synevik.library.repository.storage.local.settings

interface AdvancedSettingsRepository {
    /** Whether opening a chat marks it read. */
    fun shouldReadChatOnOpen(): Boolean
}
