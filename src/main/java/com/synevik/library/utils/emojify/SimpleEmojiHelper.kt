package com.synevik.library.utils.emojify

/** The common short names a chat uses, with their emoji. */
internal class SimpleEmojiHelper {
    val emojiMap: Map<String, String> = mapOf(
        "smile" to "\uD83D\uDE04",
        "slightly_smiling_face" to "\uD83D\uDE42",
        "wink" to "\uD83D\uDE09",
        "laughing" to "\uD83D\uDE06",
        "heart" to "\u2764\uFE0F",
        "thumbsup" to "\uD83D\uDC4D",
        "+1" to "\uD83D\uDC4D",
        "thumbsdown" to "\uD83D\uDC4E",
        "-1" to "\uD83D\uDC4E",
        "pray" to "\uD83D\uDE4F",
        "ok_hand" to "\uD83D\uDC4C",
        "cry" to "\uD83D\uDE22",
    )
}
