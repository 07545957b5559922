package com.synevik.library.utils.emojify

import java.util.regex.Pattern

/** Emoji written by short name, like ":smile:". */
abstract class AbstractEmoji {
    val pattern: Pattern = Pattern.compile(":([\\w+-]+):")
}
