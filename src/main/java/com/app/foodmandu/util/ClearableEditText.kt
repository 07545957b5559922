package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.app.foodmandu.R

/**
 * An edit text with a clear icon at its end. The icon shows only while there is text, and a tap
 * on it empties the field.
 */
class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs), TextWatcher {

    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.views_clear_icon)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    init {
        addTextChangedListener(this)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val drawables = compoundDrawablesRelative
        val icon = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3])
    }

    /**
     * A touch released over the icon's width at the end of the field clears the text and is
     * consumed; other touches reach the edit text as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val iconStart = width - paddingEnd - icon.bounds.width()
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (if (rtl) event.x <= paddingEnd + icon.bounds.width() else event.x >= iconStart) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        updateClearIcon()
    }
}
