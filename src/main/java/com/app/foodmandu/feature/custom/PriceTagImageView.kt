/*
 * Stacks two children in a frame: a centre-cropped image filling the view, then a black text tag
 * added after it so it draws on top, pinned bottom-start. The picture and the price are set
 * independently; neither call depends on the other or on the order of calls.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder

/**
 * A food picture with its price shown on a tag over the bottom left corner; the tag is hidden
 * while there is no price.
 */
class PriceTagImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val priceTag = TextView(context).apply {
        setBackgroundColor(Color.BLACK)
        setTextColor(Color.WHITE)
        setPadding(12, 4, 12, 4)
        visibility = GONE
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(priceTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }

    fun setFoodImage(url: String?) {
        imageView.loadImageWithPlaceholder(url)
    }

    fun setFoodPrice(price: String?) {
        priceTag.text = price
        // An empty string counts as no price and hides the tag just as null does, while any
        // non-empty text, even a single space, shows it.
        priceTag.visibility = if (price.isNullOrEmpty()) GONE else VISIBLE
    }
}
