package com.app.foodmandu.util

import android.graphics.Paint
import android.widget.TextView

/**
 * Draws a line through a text, as for an old price.
 */
object StrikeThroughText {

    /**
     * Adds the strike-through flag to the flags the view already has; a null view is ignored.
     */
    @JvmStatic
    fun applyStrikeThrough(textView: TextView?) {
        textView ?: return
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
