/*
 * Layers a vertical caption strip over a centre-cropped image inside a frame; the strip spans the
 * full width at the bottom and its black background has alpha 128 of 255, about half opaque.
 * setImage only loads the picture, while setExtraInfo sets the visibility of each line and of the
 * strip from whether its text is present.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.foodmandu.util.extensions.loadImageWithFallback

/**
 * A picture with a see-through caption strip along its bottom that holds up to two lines of extra
 * information; the strip is hidden when both are empty.
 */
class TransparentCaptionImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val firstLine = TextView(context).apply { setTextColor(Color.WHITE) }
    private val secondLine = TextView(context).apply { setTextColor(Color.WHITE) }
    private val caption = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.argb(128, 0, 0, 0))
        setPadding(12, 4, 12, 4)
        addView(firstLine)
        addView(secondLine)
        visibility = GONE
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(caption, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setImage(url: String?) {
        imageView.loadImageWithFallback(url)
    }

    fun setExtraInfo(extraInfo1: String?, extraInfo2: String?) {
        firstLine.text = extraInfo1
        firstLine.visibility = if (extraInfo1.isNullOrEmpty()) GONE else VISIBLE
        secondLine.text = extraInfo2
        secondLine.visibility = if (extraInfo2.isNullOrEmpty()) GONE else VISIBLE
        // Each line hides on its own, so with only the second value set the strip shows one line;
        // the strip itself goes only when both are null or empty, e.g. (empty, null) hides it
        // while (" ", null) shows a blank line.
        caption.visibility = if (extraInfo1.isNullOrEmpty() && extraInfo2.isNullOrEmpty()) GONE else VISIBLE
    }
}
