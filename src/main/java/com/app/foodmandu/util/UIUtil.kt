package com.app.foodmandu.util

import android.text.Html
import android.text.Spanned

/**
 * Turns the HTML text the server and the strings hold into text a view shows.
 */
object UIUtil {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** A vendor's opening hours as shown under its name. */
    @JvmStatic
    fun formatOpeningHours(openingHours: String?): Spanned = fromHtml(openingHours)

    /** A vendor's status line, such as "Closed today". */
    @JvmStatic
    fun formatStatus(status: String?): Spanned = fromHtml(status)
}
