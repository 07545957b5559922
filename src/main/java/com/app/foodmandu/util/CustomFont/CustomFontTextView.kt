package com.app.foodmandu.util.CustomFont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view in the app's font. A bold text style from the layout picks the bold face,
 * anything else the regular one; both come from assets/fonts.
 */
class CustomFontTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private fun setFont(context: Context) {
        val bold = typeface?.isBold == true
        typeface = Typeface.createFromAsset(
            context.assets,
            if (bold) "fonts/Roboto-Bold.ttf" else "fonts/Roboto-Regular.ttf"
        )
    }

    init {
        setFont(context)
    }
}
