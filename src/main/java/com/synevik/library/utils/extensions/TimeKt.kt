/*
 * Parses text to epoch milliseconds and formats milliseconds back to text through FastDateFormat,
 * with 0 marking a failed parse. The shared use24HourFormat flag chooses the clock pattern used by
 * formatTime.
 */
package com.synevik.library.utils.extensions

import com.synevik.library.utils.time.FastDateFormat
import java.text.ParseException
import java.util.Locale
import java.util.TimeZone

internal var use24HourFormat: Boolean = false

internal fun String?.parseTimestamp(pattern: String): Long =
    if (this == null) 0L else try {
        FastDateFormat.getInstance(pattern, TimeZone.getDefault(), Locale("en"))
            .parse(this@parseTimestamp)
            ?.time
            ?:0L
    } catch (e: ParseException) {
        0L
    }

/**
 * Patterns are tried in order and the first positive result wins, so a time at or before the epoch
 * counts as a failure.
 */
internal fun String?.parseTimestampWithPatterns(vararg patterns: String): Long {
    patterns.forEach {
        val time = parseTimestamp(it)
        if (time > 0) {
            return time
        }
    }
    return 0L
}

internal fun Long?.formatDate(
    pattern: String = "yyyy-MM-dd",
    localeCode: String = Locale.getDefault().language
) : String =
    FastDateFormat.getInstance(pattern, TimeZone.getDefault(), Locale(localeCode))
        .format(this!!)

internal fun Long?.formatDateCapitalized(locale: Locale): String =
    FastDateFormat.getDateInstance(0, locale)
        .format(this)
        .replaceFirstChar { c -> c.uppercaseChar() }

/**
 * Compares the day strings of this time and of the current time minus 24 hours.
 */
internal fun Long?.isYesterday() = FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)
    .format(this!!) == FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)
        .format(System.currentTimeMillis() - (24 * 60 * 60 * 1000))

/**
 * Splits the digits into seconds and milliseconds, so 1234567890123 becomes "1234567890.123".
 * Values with fewer than three digits fall back to formatDate.
 */
internal fun Long.formatIsoMillis() : String =
    "(\\d{0,10})(\\d{3})".toRegex().find(this.toString())?.let {
        "${it.groups[1]?.value ?: return this.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")}.${it.groups[2]?.value
            ?: return this.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")}"
    } ?: this.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "en")

/**
 * At 14:05 this gives "14:05" in 24-hour mode and "2:05 PM" in English otherwise.
 */
internal fun Long?.formatTime(): String = this.formatDate(if (use24HourFormat) "HH:mm" else "h:mm a")
