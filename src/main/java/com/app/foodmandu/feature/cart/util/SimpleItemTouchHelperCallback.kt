/*
 * Adapts ItemTouchHelper gestures to an ItemTouchHelperAdapter. The movement flags come from two
 * mutable fields. Moves and swipes are forwarded by binding-adapter position. While a row is being
 * swiped, its alpha is set before the default drawing runs.
 */
package com.app.foodmandu.feature.cart.util

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Drags rows up and down and swipes them out to the left, reporting both to the adapter. A
 * swiped row fades as it moves; setting swipeFlags to 0 turns swiping off.
 */
class SimpleItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val context: Context?
) : ItemTouchHelper.Callback() {

    /**
     * Both fields are read on every getMovementFlags call, so changing either one takes effect
     * from the next gesture.
     */
    var dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    var swipeFlags = ItemTouchHelper.START

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragFlags, swipeFlags)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returns true whatever the adapter does with the move.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder.itemView.width > 0) {
            // Example: a width of 400 and a dX of -100 give an alpha of 0.75, and a full swipe
            // reaches 0. The width check avoids dividing by zero before the row has been laid out.
            viewHolder.itemView.alpha = 1f - abs(dX) / viewHolder.itemView.width
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
