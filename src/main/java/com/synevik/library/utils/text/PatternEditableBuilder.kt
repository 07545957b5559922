/*
 * Groups nested types for pattern-based spans; StyledClickableSpan overrides click and draw-state
 * handling, while the other three nested types declare no members.
 */
package com.synevik.library.utils.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PatternEditableBuilder {

    inner class SpannablePatternItem

    interface SpannableClickedListener

    abstract class SpannableStyleListener

    inner class StyledClickableSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            throw NullPointerException()
        }

        override fun updateDrawState(ds: TextPaint) {
            throw NullPointerException()
        }
    }
}
