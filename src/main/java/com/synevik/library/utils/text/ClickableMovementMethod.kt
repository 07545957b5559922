/*
 * Movement method that turns a finger lift over a ClickableSpan into that span's onClick, with no
 * selection or cursor movement.
 */
package com.synevik.library.utils.text

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : BaseMovementMethod() {
    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Every branch returns false, so the touch is never reported as consumed; only ACTION_UP
        // does any work, and other actions such as moves fall through.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return false
            MotionEvent.ACTION_CANCEL -> return false
            MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates to layout coordinates by removing padding and then
                // adding scroll; a tap at x 50 with 16 padding and 10 scroll becomes 44.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // Collects the spans covering the character offset nearest the tap; only the first
                // of them is clicked.
                val clickableSpans = buffer.getSpans(off, off, ClickableSpan::class.java)
                // A span fires only when x is no wider than the tapped line, so taps in empty space
                // to its right do nothing.
                if (clickableSpans.isNotEmpty() && layout.getLineMax(line) >= x) {
                    clickableSpans[0].onClick(widget)
                }
            }
        }
        return false
    }

    companion object
}
