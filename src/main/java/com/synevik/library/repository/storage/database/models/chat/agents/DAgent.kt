/*
 * Room entity that stores one chat agent's profile and status flags as a table row, keyed by the
 * agent's integer id.
 */
package com.synevik.library.repository.storage.database.models.chat.agents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DAgent(
    @PrimaryKey val id: Int,
    val avatar: String,
    val role: String,
    val fullName: String,
    val locale: String,
    val isOnline: Boolean,
    val isDisabled: Boolean,
    val isVisible: Boolean
)
