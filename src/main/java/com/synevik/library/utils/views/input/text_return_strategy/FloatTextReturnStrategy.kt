/*
 * Normalises typed decimal text: trims it, drops redundant leading zeros, trailing fractional
 * zeros and a dangling point, and returns an empty string for empty or null input.
 */
package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

class FloatTextReturnStrategy : TextReturnStrategy {
    override fun returnText(input: Editable?): String {
        val text = (input?.toString()?.trim() ?: "").toMutableList()
        if (text.isEmpty()) return ""

        // Zero trimming runs only on inputs longer than two characters; for example "007.50"
        // becomes "7.50", then "7.5", while "0.50" becomes ".50", then "0.50", then "0.5".
        if (text.size > 2) {
            if (text.first() == '0') {
                while (text.getOrNull(0) == '0' && text.size > 1) {
                    text.removeAt(0)
                }
            }

            if (text.firstOrNull() == '.') {
                text.add(0, '0')
            }

            // Trailing zeros are only insignificant after the decimal point
            if (text.contains('.') && text.last() == '0') {
                while (text.last() == '0') {
                    text.removeAt(text.lastIndex)
                }
            }
        }

        // A dangling point is dropped even in short input: "0." gives "0", a lone "." gives "0",
        // and "0.00" reaches here as "0." and ends as "0".
        if (text.lastOrNull() == '.') {
            text.removeAt(text.lastIndex)
            if (text.isEmpty()) text.add(0, '0')
        }

        return text.joinToString(separator = "")
    }
}
