/*
 * Linear layout manager whose smoothScrollToPosition builds its own LinearSmoothScroller, aimed at
 * the requested position and started through this manager; the scroller object overrides nothing,
 * so it moves at the default LinearSmoothScroller speed.
 */
package com.synevik.library.utils.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context?, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val speedyLinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {}
        // The scroller needs its target set before startSmoothScroll begins it.
        speedyLinearSmoothScroller.targetPosition = position
        startSmoothScroll(speedyLinearSmoothScroller)
    }
}
