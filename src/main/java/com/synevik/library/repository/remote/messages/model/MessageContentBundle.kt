package com.synevik.library.repository.remote.messages.model

/** One message's parts as plain text, markdown, HTML and content blocks. */
internal class MessageContentBundle(
    val text: String,
    val markdownText: String,
    val htmlText: String,
    val parts: List<SendContentItem>,
)
