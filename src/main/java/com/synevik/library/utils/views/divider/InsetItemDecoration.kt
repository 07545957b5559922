/*
 * Draws a ColorDrawable divider between the items of a RecyclerView laid out by a
 * LinearLayoutManager, in either orientation. getItemOffsets reserves thickness pixels before each
 * item except position 0 and stores the layout orientation in a field. onDraw reads that field to
 * pick the drawing direction, so drawing depends on offsets having been computed first. Until then
 * the field holds 0, which is RecyclerView.HORIZONTAL. The insets shorten each line at both ends,
 * color tints the drawable, and the optional filter can skip positions.
 */
package com.synevik.library.utils.views.divider

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class InsetItemDecoration(
    val divider: ColorDrawable,
    val startInset: Int,
    val endInset: Int,
    val color: Int?,
    val thickness: Int?,
    val filter: Listener?
) : RecyclerView.ItemDecoration() {

    /**
     * Written only in getItemOffsets and read in onDraw.
     */
    private var orientation = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // Returning here leaves the first item without leading space and also skips the
        // orientation update.
        if (position == 0) return
        // Any other kind of layout manager makes this cast throw a ClassCastException.
        orientation = (parent.layoutManager as LinearLayoutManager).orientation
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect.left = thickness ?: 0
            RecyclerView.VERTICAL -> outRect.top = thickness ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> drawHorizontal(c, parent)
            RecyclerView.VERTICAL -> drawVertical(c, parent)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        // Example: paddingTop 4 and startInset 8 put the top of each line at 12.
        val top = parent.paddingTop + startInset
        val bottom = parent.height - parent.paddingBottom - endInset
        // The filter is set again on every draw and stays on the shared drawable. SRC_ATOP keeps
        // the drawable's shape and paints it in this color.
        if (color != null) divider.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )

        // Stops before the last visible child, so no divider follows it. Here the filter gets the
        // layout position of each child.
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // Returning false from the filter leaves out only the divider after that position; the
            // space reserved in getItemOffsets stays.
            if (filter != null && !filter.shouldDraw(position)) {
                continue
            } else {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Example: child.right 100, rightMargin 2, thickness 1 gives left 102 and
                // right 103.
                val left = child.right + params.rightMargin
                val right = left + (thickness ?: 0)
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Here startInset is measured from the left padding and endInset from the right padding.
        val left = parent.paddingLeft + startInset
        val right = parent.width - parent.paddingRight - endInset
        if (color != null) divider.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
        // As in drawHorizontal, the loop stops before the last visible child.
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            if (filter != null && !filter.shouldDraw(position)) {
                continue
            } else {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                // thickness must be set for vertical lists, or this throws. The space reserved
                // above each item comes from thickness as well.
                val bottom = top + thickness!!
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    /**
     * Receives layout positions, not indexes of visible children.
     */
    interface Listener {
        fun shouldDraw(position: Int): Boolean
    }
}
