package com.app.foodmandu.util.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

/**
 * Draws a divider under every row of a vertical list but the last. Built with a context it
 * starts with the app's divider; divider can be replaced, and a null divider draws nothing.
 */
class HorizontalDividerItemDecoration() : RecyclerView.ItemDecoration() {

    var divider: Drawable? = null

    constructor(context: Context?) : this() {
        divider = context?.let { ContextCompat.getDrawable(it, R.drawable.views_divider) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.bottom = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            val top = child.bottom
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            drawable.draw(c)
        }
    }
}
