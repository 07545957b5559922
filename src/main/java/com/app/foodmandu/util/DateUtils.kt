package com.app.foodmandu.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date helpers for request bodies.
 */
class DateUtils {
    companion object {
        /**
         * A picked date (yyyy-MM-dd) in the form the order API takes (MM/dd/yyyy). Null stays null,
         * and text in any other form is passed on unchanged.
         */
        @JvmStatic
        fun formatDate(date: String?): String? {
            if (date == null) return null
            return try {
                val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date) ?: return date
                SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(parsed)
            } catch (e: ParseException) {
                date
            }
        }
    }
}
