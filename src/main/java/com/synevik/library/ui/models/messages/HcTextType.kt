package com.synevik.library.ui.models.messages

/** The type of a piece inside a text block. */
internal enum class HcTextType(val value: String) {
    TEXT("text"),
    CODE("code"),
    LINK("link"),
}
