/*
 * Scroll listener that adds vertical scroll deltas to a running distance and tells an optional
 * callback true or false when that distance passes a threshold in either direction.
 */
package com.synevik.library.utils.views.search_view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class SearchScrollValueListener(
        private val threshold: Float,
        private val callback: ((Boolean) -> Unit)?
) : RecyclerView.OnScrollListener() {

    /**
     * Running sum of dy since the last report, set back to zero after each threshold crossing.
     */
    private var scrolledDistance = 0f

    // Reports true once scrolled down past the threshold, false when back at the top or scrolled up past it
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws unless the RecyclerView uses a LinearLayoutManager or a subclass of it.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        // At the top, false is reported on every scroll event and the distance is not reset.
        if (firstVisibleItem == 0) {
            callback?.invoke(false)
        } else if (dy > 0) {
            // With a threshold of 100 and steps of 40, the sum goes 40, 80, 120, so the third step
            // reports true and resets.
            scrolledDistance += dy
            if (scrolledDistance > threshold) {
                scrolledDistance = 0f
                callback?.invoke(true)
            }
        } else {
            scrolledDistance += dy
            if (scrolledDistance < -threshold) {
                callback?.invoke(false)
                scrolledDistance = 0f
            }
        }
    }
}
