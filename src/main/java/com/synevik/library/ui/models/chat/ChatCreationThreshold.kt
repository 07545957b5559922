package com.synevik.library.ui.models.chat

/** Chats over the limit, and how long until another chat may be created. */
class ChatCreationThreshold(
    val chatsOverLimit: Int,
    val timeLeftMillis: Long,
)
