/*
 * Card that replaces its background with a GradientDrawable whenever the corner flags, the colour
 * or the radius change. Only the flagged corners get the radius.
 */
package com.synevik.library.utils.views.optroundcardview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * A card whose corners can be rounded one by one: setRoundedCorners picks the corners that take
 * the card radius, the others stay square.
 */
class HcOptRoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private var color: Int = 0xFFFFFFFF.toInt()
    /**
     * Order: top-left, top-right, bottom-left, bottom-right.
     */
    private val corners = booleanArrayOf(true, true, true, true)

    init {
        cardElevation = 0f
    }

    fun setRoundedCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        corners[0] = topLeft
        corners[1] = topRight
        corners[2] = bottomLeft
        corners[3] = bottomRight
        updateBackground()
    }

    override fun setCardBackgroundColor(color: Int) {
        this.color = color
        updateBackground()
    }

    override fun setRadius(radius: Float) {
        // Calls super first, so updateBackground reads the new radius.
        super.setRadius(radius)
        updateBackground()
    }

    private fun updateBackground() {
        val r = radius
        // cornerRadii takes an x and a y value per corner, in top-left, top-right, bottom-right,
        // bottom-left order, hence index 3 comes before index 2. Radius 12 with only the top
        // corners gives 12,12,12,12,0,0,0,0.
        val radii = floatArrayOf(
            if (corners[0]) r else 0f, if (corners[0]) r else 0f,
            if (corners[1]) r else 0f, if (corners[1]) r else 0f,
            if (corners[3]) r else 0f, if (corners[3]) r else 0f,
            if (corners[2]) r else 0f, if (corners[2]) r else 0f
        )
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = radii
        }
    }
}
