package com.synevik.library.utils.views.under_keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The area below the input where the soft keyboard would be: bot answer views are shown here
 * instead of the keyboard. While attached to keyboard events it hides as soon as the keyboard
 * opens.
 */
open class UnderKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isAttachedToKeyboardEvents: Boolean = true
        private set

    init {
        visibility = View.GONE
    }

    fun setAttachedToKeyboardEvents(attached: Boolean) {
        isAttachedToKeyboardEvents = attached
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    /** Called when the soft keyboard opens. */
    fun onKeyboardShown() {
        if (isAttachedToKeyboardEvents) visibility = View.GONE
    }
}
