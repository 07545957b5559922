package com.app.foodmandu.util.customView.customFontView.medium

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Only the XML-inflation constructor exists. Construction throws if fonts/Roboto-Medium.ttf is
 * missing from assets.
 */
class MediumTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
    }

    init {
        setFont(context)
    }
}
