/*
 * Shows a short text, with an optional title line, in a rounded box at the bottom of its frame,
 * then hides it three seconds later. show() sets the text, drops any hide still pending on
 * hideHandler, fades the view in and posts the delayed hide. The colour setters style the shape
 * and the text at any time.
 */
package com.synevik.library.utils.views.bottom_popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.hideAnimated

/**
 * A short message shown at the bottom of the chat for a few seconds.
 */
class HcBottomPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    val hideHandler = Handler(Looper.getMainLooper())
    private val textView = TextView(context)
    /**
     * The corners are 8 dp, which is 16 px at density 2.
     */
    private val shape = GradientDrawable().apply { cornerRadius = 8 * resources.displayMetrics.density }

    init {
        visibility = View.GONE
        val padding = (12 * resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.background = shape
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    val text: CharSequence
        get() = textView.text

    fun setBackGroundColor(color: Int) {
        shape.setColor(color)
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * Shows [text] under the optional [title] and hides it again after three seconds.
     */
    fun show(title: String?, text: String) {
        textView.text = if (title != null) "$title\n$text" else text
        // Clearing the pending hide restarts the timer. A second show two seconds after the first
        // hides at five seconds, not three.
        hideHandler.removeCallbacksAndMessages(null)
        fadeIn(200L)
        hideHandler.postDelayed({ hideAnimated(200L) }, 3000L)
    }
}
