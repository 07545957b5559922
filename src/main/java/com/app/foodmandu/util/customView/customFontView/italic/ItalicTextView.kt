package com.app.foodmandu.util.customView.customFontView.italic

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Only the XML-inflation constructor exists. Construction throws if fonts/Roboto-Italic.ttf is
 * missing from assets.
 */
class ItalicTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private fun setFont(context: Context) {

        typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Italic.ttf")
    }

    init {
        setFont(context)
    }
}
