/*
 * Answers whether a chat is read on open, from a SharedPreferences boolean that defaults to true
 * when the key has never been written.
 */
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson

internal class SpAdvancedSettingsRepository(
    private val sharedPreferences: SharedPreferences,
    gson: Gson
) : AdvancedSettingsRepository {

    override fun shouldReadChatOnOpen(): Boolean =
        sharedPreferences.getBoolean(KEY_SHOULD_READ_CHAT_ON_OPEN, true)

    companion object {
        private const val KEY_SHOULD_READ_CHAT_ON_OPEN = "shouldReadChatOnOpen"
    }
}
