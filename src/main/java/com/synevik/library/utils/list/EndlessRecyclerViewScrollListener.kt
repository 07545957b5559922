/*
 * Drives endless paging for a RecyclerView: each scroll event reads the item count and the last
 * visible position from a linear, grid or staggered grid layout manager and compares them with the
 * page, count and loading fields kept across calls. When no load is pending, the end is within the
 * threshold and a network is connected, it advances the page and calls the subclass's onLoadMore.
 */
package com.synevik.library.utils.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.net.ConnectivityManager
import com.synevik.library.utils.logger.SyneVikLogger
import kotlin.math.max

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener() {
    private val visibleThreshold = 5
    var currentPage = 0
    var previousTotalItemCount = 0
    /**
     * Starts true, so nothing loads until the first items arrive: the flag clears only once the
     * count exceeds the last recorded count plus the threshold, e.g. more than 5 items in a linear
     * list.
     */
    var loading = true

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager =
            recyclerView.layoutManager
                ?: return
        var lastVisibleItemPosition = 0

        val isGridLayoutManager = layoutManager is GridLayoutManager
        val isStaggeredGridLayoutManager = layoutManager is StaggeredGridLayoutManager

        // threshold scaled by the span count, computed per call
        var threshold = visibleThreshold

        if (isStaggeredGridLayoutManager) {
            layoutManager as StaggeredGridLayoutManager
            threshold *= layoutManager.spanCount
        }

        if (isGridLayoutManager) {
            layoutManager as GridLayoutManager
            threshold *= layoutManager.spanCount
        }

        super.onScrolled(recyclerView, dx, dy)

        val totalItemCount = layoutManager.itemCount

        if (isStaggeredGridLayoutManager) {
            layoutManager as StaggeredGridLayoutManager

            val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)

            // get maximum element within the list
            lastVisibleItemPosition = getMaxPosition(lastVisibleItemPositions)
        } else if (isGridLayoutManager) {
            lastVisibleItemPosition =
                (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // A drop of two or more items, such as a cleared list, restarts paging from page 0; an
        // empty list also sets loading so no page is requested until items return.
        if (totalItemCount < (previousTotalItemCount - 1)) {
            SyneVikLogger.log(
                "PAGEPAGE",
                "totalItemCount < previousTotalItemCount: totalItemCount: $totalItemCount, previousTotalItemCount: $previousTotalItemCount"
            )
            currentPage = 0
            previousTotalItemCount = totalItemCount

            if (totalItemCount == 0) {
                loading = true
            }
        }

        if (loading) {
            // Growth past the threshold means the pending page arrived, and any shrink also ends
            // the wait; either way the new count becomes the baseline for the next check.
            if (totalItemCount > (previousTotalItemCount + threshold) || totalItemCount < previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }

        // Example: a grid with 3 spans gives threshold 15; with 40 items and last visible position
        // 26, 26 + 15 = 41 > 40, so the next page is requested.
        if (!loading && (lastVisibleItemPosition + threshold) > totalItemCount) {
            val connectivityManager = recyclerView.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connectivityManager.activeNetworkInfo

            // Without an active connection nothing changes, so a later scroll event tries again.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                // The page advances before onLoadMore, so the first request passes page 1.
                val nextPage = currentPage + 1
                currentPage = nextPage
                onLoadMore(recyclerView, nextPage)
                loading = true
            }
        }
    }

    /**
     * Returns the largest of the per-span positions, or 0 for an empty array.
     */
    private fun getMaxPosition(positions: IntArray): Int {
        var maxPosition = 0
        val size = positions.size
        for (i in 0 until size) {
            maxPosition = if (i == 0) {
                positions[i]
            } else {
                max(positions[i].toDouble(), maxPosition.toDouble()).toInt()
            }
        }
        return maxPosition
    }

    abstract fun onLoadMore(view: RecyclerView, page: Int)
}
