/*
 * Builds a line of text prefixed by a bullet icon that is tinted and sized to the font metrics of
 * the given text size.
 */
package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

internal fun Context.createBulletText(
    @DrawableRes bulletIconRes: Int,
    @ColorInt color: Int,
    text: String,
    textSize: Float
): SpannableString {
    val paint = Paint()
    paint.textSize = textSize
    val fontMetricsInt = paint.fontMetricsInt
    // The leading asterisk is a slot that the ImageSpan over index 0..1 replaces; it stays visible
    // if the drawable fails to load.
    val stringBuilder = SpannableString("* $text")
    val logo = ResourcesCompat.getDrawable(resources, bulletIconRes, null)
    if (logo != null) {
        // A square with side bottom minus ascent, since ascent is negative: ascent -28 and bottom
        // 8 give a 36 px icon spanning the line.
        logo.setBounds(
            0,
            fontMetricsInt.ascent,
            fontMetricsInt.bottom - fontMetricsInt.ascent,
            fontMetricsInt.bottom
        )

        //Initialize colorFilter to tint a Bullet color
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        logo.colorFilter = filter
        stringBuilder.setSpan(
            ImageSpan(logo, ImageSpan.ALIGN_BOTTOM),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return stringBuilder
}
