/*
 * Drag-to-dismiss frame driven by a ViewDragHelper. Touches are intercepted while enablePullToBack
 * is set, only the content view or first child can be captured, and its movement is clamped to the
 * axis and direction of dragEdge. Each move reports the dragged fraction of the width or height.
 * On release past a quarter the listener is told the swipe finished; otherwise the child settles
 * back, with computeScroll driving that settle.
 */
package com.synevik.library.utils.views.swipe_back

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A frame whose content can be dragged away from an edge; dragged past a quarter of the screen
 * it finishes the swipe (the screen closes), otherwise it slides back.
 */
class SwipeBackLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class DragEdge { LEFT, TOP, RIGHT, BOTTOM }

    enum class DragDirectMode { EDGE, VERTICAL, HORIZONTAL }

    interface SwipeBackListener {
        fun onViewPositionChanged(fractionScreen: Float, depth: Float)
        fun onSwipeBackFinished(edge: DragEdge)
        fun onDragEdgeSelected(dragEdge: DragEdge) {}
        fun onSwipeProgress(progress: Float, offset: Float) {}
    }

    var dragEdge: DragEdge = DragEdge.TOP
        private set
    private var dragDirectMode = DragDirectMode.EDGE
    private var listener: SwipeBackListener? = null
    var contentView: View? = null

    // touch tracking, updated by the scrolling content's touch handler
    var lastX = 0f
    var lastY = 0f
    var newY = 0f
    var distanceX = 0f
    var distanceY = 0f
    var enablePullToBack = true

    private val dragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    fun setDragEdge(edge: DragEdge) {
        dragEdge = edge
        listener?.onDragEdgeSelected(edge)
    }

    fun setDragDirectMode(mode: DragDirectMode) {
        dragDirectMode = mode
        // The mode forces the edge, without the onDragEdgeSelected call that setDragEdge makes.
        if (mode == DragDirectMode.VERTICAL) dragEdge = DragEdge.TOP
        if (mode == DragDirectMode.HORIZONTAL) dragEdge = DragEdge.LEFT
    }

    fun setOnSwipeBackListener(listener: SwipeBackListener) {
        this.listener = listener
    }

    /** Puts this layout between the activity's window and its content. */
    fun attachToActivity(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        // Colour 0 makes the window background fully transparent.
        decor.setBackgroundColor(0)
    }

    private fun target(): View? = contentView ?: getChildAt(0)

    private val isVertical get() = dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        enablePullToBack && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Consuming every event keeps the move and up events flowing to the drag helper after
        // interception.
        return true
    }

    override fun computeScroll() {
        // Keeps the settle animation started by settleCapturedViewAt moving frame by frame.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == target()

        /**
         * A zero range on the unused axis keeps the helper from capturing drags along it.
         */
        override fun getViewVerticalDragRange(child: View) = if (isVertical) height else 0

        override fun getViewHorizontalDragRange(child: View) = if (isVertical) 0 else width

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = when {
            !isVertical -> 0
            // VERTICAL mode allows both up and down. The TOP edge allows only down (0 to height),
            // and the BOTTOM edge only up.
            dragDirectMode == DragDirectMode.VERTICAL -> top.coerceIn(-height, height)
            dragEdge == DragEdge.TOP -> top.coerceIn(0, height)
            else -> top.coerceIn(-height, 0)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = when {
            isVertical -> 0
            // LEFT lets the child move right only; RIGHT lets it move left only.
            dragEdge == DragEdge.LEFT -> left.coerceIn(0, width)
            else -> left.coerceIn(-width, 0)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val offset = if (isVertical) abs(top) else abs(left)
            val range = if (isVertical) height else width
            // Height 2000 and top 500 give fraction 0.25. A zero-sized layout reports 0 rather
            // than dividing by zero.
            val fraction = if (range == 0) 0f else offset.toFloat() / range
            listener?.onViewPositionChanged(fraction, offset.toFloat())
            listener?.onSwipeProgress(fraction, offset.toFloat())
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val offset = if (isVertical) releasedChild.top else releasedChild.left
            val range = if (isVertical) height else width
            // Uses an integer quarter and a strict comparison: with height 2000, a release at 501
            // finishes and one at 500 slides back. Velocity is not used.
            if (abs(offset) > range / 4) {
                listener?.onSwipeBackFinished(dragEdge)
            } else {
                // Settles to left 0, top 0 of this layout.
                dragHelper.settleCapturedViewAt(0, 0)
                invalidate()
            }
        }
    }
}
