/*
 * Builds a toast whose view is a FrameLayout with the library's drawable background around one
 * centred TextView. The init block makes both views and keeps them in binding, and setText writes
 * into that TextView.
 */
package com.synevik.library.utils.views.toast

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.synevik.library.R

/**
 * A toast with the library's own look: a rounded background behind one line of text.
 */
class HcToast(context: Context) : Toast(context) {

    /**
     * Holds the two views made in init, so setText and callers reach the text without searching
     * the toast's view.
     */
    class Binding(val toastBackground: FrameLayout, val toastText: TextView)

    val binding: Binding

    init {
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            // The padding is 12dp at the sides and 6dp at the top and bottom. At density 2.0 that
            // is 24px and 12px.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        val background = FrameLayout(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.hc_toast_background)
            addView(text)
        }
        binding = Binding(background, text)
        // The view setter of Toast is deprecated, so the warning is suppressed.
        @Suppress("DEPRECATION")
        view = background
    }

    /**
     * Writes into the TextView this toast made itself.
     */
    override fun setText(s: CharSequence?) {
        binding.toastText.text = s
    }
}
