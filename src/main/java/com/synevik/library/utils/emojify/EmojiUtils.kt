/*
 * Resolves emoji short names to Emoji objects and replaces them inside text, using the inherited
 * pattern, whose first group is the name. Lookups read from a shared helper map and from three
 * shared collections.
 */
package com.synevik.library.utils.emojify

internal object EmojiUtils : AbstractEmoji() {

    val simpleEmojiHelper = SimpleEmojiHelper()

    val emojiByName = HashMap<String, Emoji>()

    val emojiByCode = HashMap<String, Emoji>()

    val emojiList = ArrayList<Emoji>()

    /**
     * Replaces all the emoji short names in a string with their emoji characters
     */
    fun emojify(text: String?): String? =
        text?.replace(pattern.toRegex()) { matchResult ->
            val key = matchResult.groups[1]?.value
            val emoji = findEmoji(key)
            // Unknown names leave the matched text unchanged.
            emoji?.getEmoji() ?: matchResult.value
        }

    /**
     * Looks for emoji code for a given short name
     */
    fun findEmoji(key: String?): Emoji? {
        if (key.isNullOrBlank()) {
            return null
        }

        // Lookup order is the simple helper map, then names, then codes, then the key with the
        // pattern stripped; the first hit wins. A hit in the helper map builds a new Emoji on
        // every call.
        simpleEmojiHelper.emojiMap[key]?.let {
            return Emoji().apply { setEmoji(it) }
        }

        emojiByName[key]?.let {
            return it
        }

        emojiByCode[key]?.let {
            return it
        }

        val matcher = pattern.matcher(key)
        if (matcher.find()) {
            val withoutRaw = matcher.group(1) ?: ""
            emojiByName[withoutRaw]?.let {
                return it
            }
        }

        return null
    }
}
