/*
 * Calls the callback with true once downward scrolling adds up to more than threshold, and with
 * false once upward scrolling does. It also calls it with false whenever the first item is
 * visible.
 */
package com.synevik.library.utils.views.fab_down

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollValueListener(
    private val threshold: Float,
    private val callback: ((Boolean) -> Unit)?
) : RecyclerView.OnScrollListener() {

    /**
     * Running sum of dy since the last report. It goes negative while scrolling up.
     */
    private var scrolledDistance: Float = 0.0f

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager
        // This cast throws unless the layout manager is a LinearLayoutManager.
        val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == 0) {
            callback?.invoke(false)
        } else {
            val threshold = threshold
            val callBack = callback

            if (dy > 0) {
                scrolledDistance += dy
                // With threshold 100, scrolls of 60 and 50 sum to 110, so true is reported and the
                // sum resets.
                if (scrolledDistance > threshold) {
                    scrolledDistance = 0f
                    callBack?.invoke(true)
                }
            } else {
                scrolledDistance += dy
                if (scrolledDistance < -threshold) {
                    callBack?.invoke(false)
                    scrolledDistance = 0f
                }
            }
        }
    }
}
