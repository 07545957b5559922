/*
 * Watches touches on a RecyclerView and claims a gesture once it turns into a clear horizontal
 * swipe, except over a banner row, where it returns false. Down records the start point, move
 * tests for a swipe, and up or cancel resets it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BannersListRevampViewHolder

internal class SwipeGestureTouchListener : RecyclerView.OnItemTouchListener {

    /**
     * Start point of the current gesture, set on each down event; move distances are measured from
     * it.
     */
    private var downX = 0f
    private var downY = 0f
    private var isSwiping = false

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isSwiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // A mostly horizontal drag of more than 40px counts as a swipe.
                if (!isSwiping && kotlin.math.abs(dx) > kotlin.math.abs(dy) * 2 && kotlin.math.abs(dx) > 40f) {
                    // dx 50 with dy 20 starts a swipe (50 > 40 and 50 > 40); dx 50 with dy 30 does
                    // not, since 50 is under 60.
                    isSwiping = true
                }
                if (isSwiping) {
                    val child = rv.findChildViewUnder(event.x, event.y)
                    val vh = child?.let {
                        rv.getChildViewHolder(it)
                    }
                    // Over a banner row the listener returns false, so the row itself receives the
                    // move events.
                    if (vh is BannersListRevampViewHolder) {
                        val sliderLayout = vh.sliderLayout
                        return false
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSwiping = false
            }
        }
        if (!isSwiping) {
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        throw NullPointerException()
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
