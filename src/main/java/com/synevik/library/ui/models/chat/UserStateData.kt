package com.synevik.library.ui.models.chat

/** A user's online state, or someone typing, for the chat's toolbar. */
internal class UserStateData(
    val state: UserState,
    val userId: Int,
)
