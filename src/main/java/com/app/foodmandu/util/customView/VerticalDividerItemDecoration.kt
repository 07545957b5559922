/*
 * Reserves a gap after each list item except the last and paints the drawable into it.
 * getItemOffsets makes the gap as wide as the drawable's intrinsic width, and onDraw draws the
 * drawable from each child's right edge across that gap. Both read the same drawable field, so a
 * new value shows on the next layout and draw pass.
 */
package com.app.foodmandu.util.customView

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts drawable between the items of a horizontal list, after every item but the last. With no
 * drawable the items sit side by side.
 */
class VerticalDividerItemDecoration : RecyclerView.ItemDecoration() {

    var drawable: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // last is the final adapter position. With no adapter, or an empty one, it is -1, so no
        // item gets a gap. For example, 5 items give last 4, and positions 0 to 3 get one.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = drawable?.intrinsicWidth?.coerceAtLeast(0) ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            val left = child.right
            divider.setBounds(left, child.top, left + divider.intrinsicWidth.coerceAtLeast(0), child.bottom)
            divider.draw(c)
        }
    }
}
