package com.app.foodmandu.util.customView

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Splits spacing across a three-column grid so outer edges get none and each inner gap totals
 * spacing. Assumes three spans and one span per item.
 */
class ThreeSpanGridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Views being removed or not yet bound report NO_POSITION (-1); returning early leaves
        // their offsets at zero.
        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0) return

        // Columns follow adapter position, e.g. position 7 is column 1.
        val column = pos % 3
        // With no adapter the count is 0, so lastRowItemCount is 0 and the last-row step below is
        // skipped.
        val totalItemCount = parent.adapter?.itemCount ?: 0
        // Example: 8 items leave 2 in the last row (positions 6 and 7); a multiple of 3 gives 0,
        // meaning the last row is full.
        val lastRowItemCount = totalItemCount % 3

        // Set top margin: add spacing only for items not in the first row.
        outRect.top = if (pos >= 3) spacing else 0

        // Assign left and right margins based on the item's column.
        when (column) {
            // The outer left edge gets nothing; this spacing / 2 plus the neighbour's spacing / 2
            // makes one full gap. Odd spacing loses a pixel, e.g. 9 gives 4 + 4.
            0 -> {
                outRect.left = 0
                outRect.right = spacing / 2
            }
            1 -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
            2 -> {
                outRect.left = spacing / 2
                outRect.right = 0
            }
        }

        // For items in a last row that is not full, adjust the horizontal spacing.
        if (pos >= totalItemCount - lastRowItemCount && lastRowItemCount != 0) {
            // Example with 7 items and spacing 10: position 6 is alone in column 0 and ends with
            // right 0.
            when (column) {
                0 -> {
                    // A single item in the last row gets no right spacing.
                    outRect.right = if (lastRowItemCount == 1) 0 else spacing / 2
                }
                // Example with 8 items and spacing 10: position 7 keeps left 5 and gets right 0.
                1 -> {
                    // With two items in the last row, the second keeps half spacing on the left only.
                    outRect.left = if (lastRowItemCount == 2) spacing / 2 else 0
                    outRect.right = 0
                }
                2 -> {
                    // No margin adjustments for the third column.
                }
            }
        }
    }
}
