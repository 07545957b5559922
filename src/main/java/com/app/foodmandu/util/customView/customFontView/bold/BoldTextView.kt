package com.app.foodmandu.util.customView.customFontView.bold

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Only the XML-inflation constructor exists. Construction throws if fonts/Roboto-Bold.ttf is
 * missing from assets.
 */
class BoldTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Bold.ttf")
    }

    init {
        setFont(context)
    }
}
