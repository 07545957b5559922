package com.synevik.library.repository.storage.local.settings

internal interface AdvancedSettingsRepository {
    /** Whether opening a chat marks it read. */
    fun shouldReadChatOnOpen(): Boolean
}
