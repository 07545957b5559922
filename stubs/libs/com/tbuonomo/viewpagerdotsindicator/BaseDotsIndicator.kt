/*
 * Stand-in for the dotsindicator library (com.tbuonomo:dotsindicator). Its only served release
 * names a Compose BOM that no registry here serves, so Maven cannot take it. Only the members
 * the app calls: a row of page dots that follows a ViewPager2.
 */
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Draws one dot per page and fills the dot of the selected page.
 */
abstract class BaseDotsIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var dotsColor: Int = Color.LTGRAY
    var selectedDotColor: Int = Color.DKGRAY

    private var count = 0
    private var selected = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Rebuilds the dots for pageCount pages with current selected. */
    fun refreshDots(pageCount: Int, current: Int) {
        count = pageCount
        selected = current
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == selected) selectedDotColor else dotsColor)
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }
}
