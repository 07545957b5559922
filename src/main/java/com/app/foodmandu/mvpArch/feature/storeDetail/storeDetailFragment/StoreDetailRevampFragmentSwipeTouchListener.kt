/*
 * Intercepting steals the rest of a gesture from the list's children once a drag is judged
 * horizontal, but not when the finger is over a banner row. The three fields persist between
 * calls: ACTION_DOWN records the start point and clears the flag, MOVE events decide, and UP or
 * CANCEL reset it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BannersListRevampViewHolder
import com.app.foodmandu.util.SliderLayout
import kotlin.math.abs

// Detects horizontal swipes on the store detail list
internal class StoreDetailRevampFragmentSwipeTouchListener : RecyclerView.OnItemTouchListener {
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var swiping: Boolean = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                // A drag counts as horizontal when it moves more than 40 pixels sideways and more
                // than twice its vertical movement. For example, dx 50 with dy 20 passes, but dx
                // 50 with dy 30 fails because 50 is not above 60. Once set, the flag stays true
                // until UP or CANCEL.
                if (!swiping && abs(dx) > abs(dy) * 2 && abs(dx) > 40f) {
                    swiping = true
                }
                if (swiping) {
                    val child = rv.findChildViewUnder(e.x, e.y)
                    val holder = child?.let { rv.getChildViewHolder(it) }
                    // Returning false over a banner row leaves the gesture with that row's slider.
                    if (holder is BannersListRevampViewHolder) {
                        val slider: SliderLayout? = holder.sliderLayout
                        return false
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swiping = false
            }
        }
        // DOWN, UP and CANCEL fall through to here, so they intercept only if the flag is already
        // set, and after UP or CANCEL it never is.
        if (!swiping) {
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        throw NullPointerException()
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
