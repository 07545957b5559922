package com.app.foodmandu.util.customView.customFontView.regular

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

/**
 * Only the XML-inflation constructor exists. Construction throws if fonts/Roboto-Regular.ttf is
 * missing from assets.
 */
class RegularButton(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatButton(context, attrs) {
    private fun setFont(context: Context) {

        typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Regular.ttf")

    }

    init {
        setFont(context)
    }
}
