package com.synevik.library.utils.views.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the space on each side of every RecyclerView item by asking the Listener for that side's
 * margin at the item's layout position. A side turned off in the constructor keeps the value
 * outRect already held. The Listener is called again each time item offsets are computed.
 */
class MarginItemDecoration(
    private val listener: Listener,
    private val topEnabled: Boolean = true,
    private val bottomEnabled: Boolean = true,
    private val leftEnabled: Boolean = true,
    private val rightEnabled: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This can be RecyclerView.NO_POSITION (-1) for a view that is not laid out, so the
        // Listener methods must handle -1.
        val position = parent.getChildLayoutPosition(view)
        if (topEnabled) outRect.top = listener.getTopMargin(position)
        if (bottomEnabled) outRect.bottom = listener.getBottomMargin(position)
        if (leftEnabled) outRect.left = listener.getLeftMargin(position)
        if (rightEnabled) outRect.right = listener.getRightMargin(position)
    }

    interface Listener {
        fun getTopMargin(position: Int): Int
        fun getBottomMargin(position: Int): Int
        fun getLeftMargin(position: Int): Int
        fun getRightMargin(position: Int): Int
    }
}
