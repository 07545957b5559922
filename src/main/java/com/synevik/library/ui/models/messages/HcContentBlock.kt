package com.synevik.library.ui.models.messages

/** The type of a message content block, as the server names it. */
internal enum class HcContentBlock(val value: String) {
    NONE("none"),
    TEXT("text"),
    BLOCK("block"),
    CODE("code"),
    IMAGE("image"),
    VIDEO("video"),
    BLOCKQUOTE("blockquote"),
    KNOWLEDGE_BASE("knowledgeBase"),
}
