/*
 * Holds mutable display data for an agent or a customer, with a colour chosen from a fixed palette
 * by id. isOnline is delegated to isAvailable, so both names read and write one field.
 */
package com.synevik.library.ui.models.chat

import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * An agent or a customer as the chat screens show them.
 */
class HcUserModel {
    var id: Int = -1
    var serverId: Int? = null
    var deviceId: Int? = null
    var name: String? = null
    var displayName: String? = null
    var generatedName: String? = null
    var initials: String = "?"
    var email: String? = null
    var avatar: String? = null
    var avatarUrl: String? = null
    var avatarDrawable: Drawable? = null
    /**
     * Computed once at construction from the initial id, and not recomputed when id is set later.
     */
    var color: Int = defaultColor(id)
    var backgroundColor: Int = Color.LTGRAY
    var status: String? = null
    var isAvailable: Boolean = false
    var department: String? = null
    var isPlaceholder: Boolean = false
    var isActive: Boolean = true
    var isOnline: Boolean by this::isAvailable
    var avatarColor: Int = 0
    var isDeleted: Boolean = false
    var telegramUsername: String? = null
    var telegramBotUsername: String? = null
    var countryCode: String? = null
    var country: String? = null
    var city: String? = null
    var isUnsubscribed: Boolean = false
    var isBlocked: Boolean = false
    var hasChats: Boolean = false
    var lastOpenedChatId: Int? = null
    var location: LocationData? = null

    companion object {
        private val COLORS = intArrayOf(
            0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF5350.toInt(), 0xFFAB47BC.toInt(),
            0xFFFFA726.toInt(), 0xFF42A5F5.toInt(), 0xFF66BB6A.toInt(), 0xFF8D6E63.toInt(),
        )

        /** A colour picked by id, so one user keeps one colour. */
        fun colorFor(id: Int): Int = COLORS[Math.floorMod(id, COLORS.size)]

        /**
         * Gives the same result as colorFor. For example, id 10 gives COLORS[2], and floorMod
         * keeps negative ids in range, so -1 gives COLORS[7].
         */
        fun defaultColor(id: Int): Int = colorFor(id)
    }
}
