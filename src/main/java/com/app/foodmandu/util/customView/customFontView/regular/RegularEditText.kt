package com.app.foodmandu.util.customView.customFontView.regular

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * Only the XML-inflation constructor exists. Construction throws if fonts/Roboto-Regular.ttf is
 * missing from assets.
 */
class RegularEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private fun setFont(context: Context) {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Regular.ttf")
    }

    init {
        setFont(context)
    }
}
