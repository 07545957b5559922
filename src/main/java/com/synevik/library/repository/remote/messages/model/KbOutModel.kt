package com.synevik.library.repository.remote.messages.model

/** A knowledge-base article shown inside a message. */
class KbOutModel(
    val title: String? = null,
    val id: Int = 0,
    val type: Int = 8,
    val slug: String? = null,
    val url: String? = null,
)
