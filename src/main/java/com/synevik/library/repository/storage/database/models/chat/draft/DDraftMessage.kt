/*
 * Room entity that holds at most one unsent draft per chat, because chatId is the primary key;
 * text may be null.
 */
package com.synevik.library.repository.storage.database.models.chat.draft

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DDraftMessage(
    val text: String?,
    @PrimaryKey val chatId: Int,
    val timestamp: Long
) {
    // Hashed and printed in chatId, text, timestamp order rather than constructor order.
    override fun hashCode(): Int {
        var result = chatId.hashCode()
        // A null text adds 0, so the hash stays consistent with the generated equals, which
        // compares all three properties.
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "DDraftMessage(chatId=$chatId, text=$text, timestamp=$timestamp)"
    }
}
