package com.app.foodmandu.util.customView

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a two-column grid: no space on the outer edges, one full spacing between the
 * columns and between rows.
 */
class TwoSpanGridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0) return
        // Each column gives half of the gap between them.
        if (pos % 2 == 0) {
            outRect.left = 0
            outRect.right = spacing / 2
        } else {
            outRect.left = spacing / 2
            outRect.right = 0
        }
        outRect.top = if (pos >= 2) spacing else 0
    }
}
