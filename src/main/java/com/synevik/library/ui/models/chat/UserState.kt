/*
 * Enumerates a user's presence: online, offline, or someone typing.
 */
package com.synevik.library.ui.models.chat

internal enum class UserState { ONLINE, OFFLINE, SOMEONE_TYPING }
