/*
 * Keeps customer state in SharedPreferences, with one key per property and every write committed
 * asynchronously through apply(). Nullable Int properties store null as -1 and read any negative
 * value back as null. The user object is kept as Gson JSON. deviceId and deviceInfo share a live
 * flag that the deviceId setter updates by comparing the incoming id with the stored one, so what
 * deviceInfo reports depends on the most recent deviceId write.
 */
package com.synevik.library.repository.storage.local.client

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser

internal class SpCustomerRepository(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : CustomerRepository {

    override var user: HCUser?
        get() = sharedPreferences.getString(KEY_USER, null)?.let {
            gson.fromJson(it, HCUser::class.java) as HCUser?
        }
        set(value) {
            // Assigning null leaves the stored user in place; in this class only resetStorage
            // removes KEY_USER.
            if (value != null)
                sharedPreferences.edit().putString(KEY_USER, gson.toJson(value)).apply()
        }

    override var isLastChatBroadcast: Boolean
        get() = sharedPreferences.getBoolean(KEY_LAST_CHAT_BROADCAST, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_LAST_CHAT_BROADCAST, value).apply()

    override fun resetStorage(clearAll: Boolean) {
        // clearAll wipes every key in this preferences file. Otherwise only the user and chat keys
        // are removed, so the device id and its live flag are kept.
        if (clearAll) {
            sharedPreferences.edit().clear().apply()
        } else {
            sharedPreferences.edit().run {
                remove(KEY_USER)
                remove(KEY_USER_ID)
                remove(KEY_USER_MODEL_ID)
                remove(KEY_CHAT_SCREEN)
                remove(KEY_LAST_CHAT)
                remove(KEY_LAST_CHAT_BROADCAST)
            }.apply()
        }
    }

    override var deviceId: Int
        get() = sharedPreferences.getInt(KEY_DEVICE_ID, INVALID_USER_ID)
        set(value) {
            val edit = sharedPreferences.edit()
            // This reads the stored id before the put, so the comparison sees the previous value.
            // Example: with nothing stored, oldId is -1 and writing 5 sets the flag, so deviceInfo
            // is (5, true). Writing 5 again removes the flag, giving (5, false). Setting -1 always
            // takes the else branch because of the -1 guard.
            val oldId = deviceId
            // Storing the same id again clears the live flag; a new id sets it
            if (oldId != INVALID_USER_ID && oldId == value) {
                edit.remove(KEY_DEVICE_ID_LIVE)
            } else {
                edit.putBoolean(KEY_DEVICE_ID_LIVE, true)
            }
            edit.putInt(KEY_DEVICE_ID, value).apply()
        }

    /**
     * Any negative stored value reads back as null, including the -1 written for null.
     */
    override var userId: Int?
        get() = sharedPreferences.getInt(KEY_USER_ID, INVALID_USER_ID)
            .takeUnless { it < 0 }
        set(value) {
            sharedPreferences.edit().putInt(KEY_USER_ID, value ?: INVALID_USER_ID).apply()
        }

    override val deviceInfo: Pair<Int, Boolean>
        get() {
            // A missing flag reads as false, for example after the same id has been stored twice
            // in a row.
            val isLive = sharedPreferences.getBoolean(KEY_DEVICE_ID_LIVE, false)
            return deviceId to isLive
        }

    override var chatScreen: String?
        get() = sharedPreferences.getString(KEY_CHAT_SCREEN, null)
        set(value) {
            sharedPreferences.edit().putString(KEY_CHAT_SCREEN, value).apply()
        }

    /**
     * Uses the same -1 marker as userId. clearLastChat writes -1, and this getter then returns
     * null.
     */
    override var lastChat: Int?
        get() {
            val res = sharedPreferences.getInt(KEY_LAST_CHAT, INVALID_USER_ID)
            return if (res < 0) null else res
        }
        set(value) {
            sharedPreferences.edit().putInt(KEY_LAST_CHAT, value ?: INVALID_USER_ID).apply()
        }

    /**
     * Null, empty and whitespace-only values remove the key instead of being stored, so the getter
     * then returns null. clearUserModelId relies on this.
     */
    override var userModelId: String?
        get() = sharedPreferences.getString(KEY_USER_MODEL_ID, null)
        set(value) {
            (if (value.isNullOrBlank()) null else value)
                ?.let {
                    sharedPreferences.edit().putString(KEY_USER_MODEL_ID, it).apply()
                } ?: sharedPreferences.edit().remove(KEY_USER_MODEL_ID).apply()
        }

    override fun clearUserModelId() {
        userModelId = null
    }

    override fun clearLastChat() {
        lastChat = null
    }

    companion object {
        /**
         * Marks an absent int for deviceId, userId and lastChat. The nullable getters treat any
         * negative value as absent.
         */
        private const val INVALID_USER_ID = -1
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_DEVICE_ID_LIVE = "device_id_live_info"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER = "user"
        private const val KEY_CHAT_SCREEN = "chat_screen"
        private const val KEY_LAST_CHAT = "last_chat"
        private const val KEY_USER_MODEL_ID = "user_model_id"
        private const val KEY_LAST_CHAT_BROADCAST = "last_chat_broadcast"
    }
}
