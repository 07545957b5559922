/*
 * Stores settings in SharedPreferences, with flags and locales as primitives and options and
 * application responses as Gson JSON. getTheme reads options on each call and falls back to a
 * freshly built default-type theme when no options are stored or they fail to parse. Application
 * responses are cached per app id under a fixed prefix with the id appended. The threshold count,
 * time and start time use -1 to mean unset.
 */
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.repository.models.remote.application.NApplicationResponse

internal class SpSettingsRepository(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : SettingsRepository {

    /**
     * Removes every key in this preferences file, including the per-id application entries and the
     * threshold values, not just the named keys.
     */
    override fun clear() {
        sharedPreferences.edit().run {
            clear()
            apply()
        }
    }

    /**
     * options is a computed property, so each call parses the stored JSON again.
     */
    override fun getTheme(): HCTheme {
        return options?.theme ?: HCTheme.Builder(HCTheme.Type.DEFAULT).build()
    }

    override var options: HCOptions?
        get() = sharedPreferences.getString(OPTIONS_DATA, null)
            ?.let {
                // A parse failure is printed and yields null instead of throwing, so getTheme
                // falls back to the default theme.
                return@let try {
                    (gson.fromJson(it, HCOptions::class.java) as HCOptions?)
                        ?.also { options -> options.theme = options.theme }
                        ?.also { options -> options.theme.invalidate() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        set(value) {
            // Gson writes null as the JSON text null, which parses back to null, so the getter
            // then returns null.
            sharedPreferences.edit().putString(OPTIONS_DATA, gson.toJson(value)).apply()
        }

    override var isAttachments: Boolean
        get() = sharedPreferences.getBoolean(KEY_ATTACHMENTS, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_ATTACHMENTS, value).apply()
        }

    override var isBranding: Boolean
        get() = sharedPreferences.getBoolean(KEY_BRANDING, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_BRANDING, value).apply()
        }

    override val isChatRating: Boolean
        get() = sharedPreferences.getBoolean(KEY_CHAT_RATING, true)

    override fun setChatRatingShown() {
        sharedPreferences.edit().putBoolean(KEY_CHAT_RATING, true).apply()
    }

    /**
     * An absent key yields "en"; the elvis only turns a null result into an empty string.
     */
    override var kbLocale: String
        get() = sharedPreferences.getString(KEY_KB_LOCALE, "en") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_KB_LOCALE, value).apply()
        }

    override var kbLocalePrimary: String
        get() = sharedPreferences.getString(KEY_KB_LOCALE_PRIMARY, "en") ?: ""
        set(value) {
            sharedPreferences.edit().putString(KEY_KB_LOCALE_PRIMARY, value).apply()
        }

    /**
     * The key is the prefix followed by the id, so app id 42 reads "application42". A missing
     * entry returns null.
     */
    override fun getApplication(appId: Int): NApplicationResponse? =
        "$KEY_APPLICATION$appId"
            .run { sharedPreferences.getString(this, null) }
            ?.let { gson.fromJson(it, NApplicationResponse::class.java) as NApplicationResponse? }

    /**
     * Overwrites any earlier response for the same id. Entries for other ids stay until clear().
     */
    override fun setApplication(appId: Int, app: NApplicationResponse) {
        sharedPreferences.edit()
            .putString("$KEY_APPLICATION$appId", gson.toJson(app))
            .apply()
    }

    override fun setChatsCreationThresholdEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_CHATS_CREATION_THRESHOLD_ENABLED, value).apply()
    }

    override val chatsCreationThresholdEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_CHATS_CREATION_THRESHOLD_ENABLED, false)

    override fun setChatsCreationThresholdCount(value: Int) {
        sharedPreferences.edit().putInt(KEY_CHATS_CREATION_THRESHOLD_COUNT, value).apply()
    }

    /**
     * -1 means no count has been stored yet.
     */
    override val chatsCreationThresholdCount: Int
        get() = sharedPreferences.getInt(KEY_CHATS_CREATION_THRESHOLD_COUNT, -1)

    override fun setChatsCreationThresholdTime(value: Long) {
        sharedPreferences.edit().putLong(KEY_CHATS_CREATION_THRESHOLD_TIME, value).apply()
    }

    override fun setChatsCreationThresholdTimeStart(value: Long?) {
        // Null is stored as -1, the same value the getter returns for an absent key, so a cleared
        // start cannot be told apart from one that was never set.
        sharedPreferences.edit().putLong(KEY_CHATS_CREATION_THRESHOLD_TIME_START, value ?: -1).apply()
    }

    override val chatsCreationThresholdTimeStart: Long
        get() = sharedPreferences.getLong(KEY_CHATS_CREATION_THRESHOLD_TIME_START, -1)

    /**
     * -1 when no time has been stored.
     */
    override val chatsCreationThresholdTime: Long
        get() = sharedPreferences.getLong(KEY_CHATS_CREATION_THRESHOLD_TIME, -1)

    private companion object {
        const val KEY_APPLICATION = "application"
        const val KEY_ATTACHMENTS = "attachments"
        const val KEY_BRANDING = "branding"
        const val KEY_KB_LOCALE = "kb_locale"
        const val KEY_KB_LOCALE_PRIMARY = "kb_locale_primary"
        const val OPTIONS_DATA = "options_data"
        const val KEY_CHAT_RATING = "chat_rating"
        const val KEY_CHATS_CREATION_THRESHOLD_ENABLED = "chats_creation_threshold_enabled"
        const val KEY_CHATS_CREATION_THRESHOLD_COUNT = "chats_creation_threshold_count"
        const val KEY_CHATS_CREATION_THRESHOLD_TIME = "chats_creation_threshold_time"
        const val KEY_CHATS_CREATION_THRESHOLD_TIME_START = "chats_creation_threshold_time_start"
    }
}
