package com.synevik.library.utils.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A date format that may be shared between threads: each call formats or parses under a lock.
 */
class FastDateFormat private constructor(private val format: DateFormat) {

    fun format(millis: Long?): String = synchronized(format) { format.format(Date(millis ?: 0L)) }

    fun parse(text: String): Date? = synchronized(format) { format.parse(text) }

    companion object {
        @JvmStatic
        fun getInstance(pattern: String, locale: Locale): FastDateFormat =
            FastDateFormat(SimpleDateFormat(pattern, locale))

        @JvmStatic
        fun getInstance(pattern: String, timeZone: TimeZone, locale: Locale): FastDateFormat =
            FastDateFormat(SimpleDateFormat(pattern, locale).apply { this.timeZone = timeZone })

        /** style is one of DateFormat's FULL, LONG, MEDIUM, SHORT. */
        @JvmStatic
        fun getDateInstance(style: Int, locale: Locale): FastDateFormat =
            FastDateFormat(DateFormat.getDateInstance(style, locale))
    }
}
