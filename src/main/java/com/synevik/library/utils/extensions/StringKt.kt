/*
 * Formats string resources into SpannableStringBuilders, finding each argument's text in the
 * formatted result and replacing it with a spanned copy. Separate helpers build uppercase initials
 * from a name and add a protocol prefix to URLs that lack one.
 */
package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.synevik.library.R
import io.noties.markwon.core.spans.CustomTypefaceSpan
import java.util.Locale

fun Context.formatWithCustomTypeface(resId: Int, vararg formatArgs: Any): SpannableStringBuilder {
    // If the font cannot be loaded, arguments are still replaced but without bold styling.
    val medium: Typeface? = ResourcesCompat.getFont(this, R.font.manrope_bold)
    val resultString = getString(resId, *formatArgs)
    val builder = SpannableStringBuilder(resultString)

    formatArgs.forEach { arg ->
        val argString = arg.toString()
        // The search starts from the beginning each time, so the first match of the argument's
        // text is the one styled.
        val index = builder.indexOf(argString)
        if (index == -1) return@forEach

        val length = argString.length
        // Arguments that are not CharSequences, such as numbers, keep their plain formatted text.
        val cs = arg as? CharSequence
        if (cs == null) return@forEach

        val spannableString = SpannableString(cs)

        if (medium != null) {
            spannableString.setSpan(
                CustomTypefaceSpan(medium),
                0,
                cs.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        builder.replace(index, index + length, spannableString)
    }

    return builder
}

fun Context.formatSpannable(resId: Int, vararg args: Any): SpannableStringBuilder {
    val resultString = getString(resId, *args)
    val builder = SpannableStringBuilder(resultString)

    // The search position moves past each replacement, so arguments are matched in order, and two
    // equal arguments land on separate spots.
    var searchIndex = 0
    args.forEach { formatArg ->
        val argString = formatArg.toString()
        searchIndex = builder.indexOf(argString, searchIndex)
        if (searchIndex != -1) {
            val charSequence = formatArg as? CharSequence
            charSequence?.let {
                // String formatting turns arguments into plain text, so putting back the original
                // CharSequence restores its spans.
                builder.replace(searchIndex, searchIndex + argString.length, it)
            }
            searchIndex += argString.length
        }
    }

    return builder
}

fun String?.getInitials(): String {
    return if (!isNullOrBlank()) {
        // "jane doe" gives "JD", a single word "jane" gives "JA", and null or blank input gives
        // "?".
        val names: List<String> = split(" ").dropLastWhile { it.isEmpty() }
        val firstName = names[0]
        val firstInitial = if (firstName.isNotEmpty()) firstName[0].toString() else ""
        val lastInitial = when {
            names.size > 1 -> if (names[1].isNotEmpty()) names[1][0].toString() else ""
            firstName.length > 1 -> firstName[1].toString()
            else -> ""
        }
        val initials = "$firstInitial$lastInitial".ifEmpty { "?" }

        initials.uppercase(Locale.getDefault())
    } else {
        "?"
    }
}

// Keeps http(s) URLs, otherwise strips leading slashes and prepends the protocol
fun String?.ensureProtocol(protocol: String): String? {
    // Null input returns null.
    this ?: return null
    return when {
        InlineHelpers.regexMatches("^(http[s]?://).+", this) -> this
        "(/*).*".toRegex().matches(this) -> "(/*).*".toRegex().find(this, 0)?.groups?.get(1)?.let {
            protocol + this.substring(it.range.last + 1)
        } ?: "$protocol$this"
        else ->
            "$protocol$this"
    }
}
