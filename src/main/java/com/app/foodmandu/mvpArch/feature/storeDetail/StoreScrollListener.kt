package com.app.foodmandu.mvpArch.feature.storeDetail

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.util.extensions.animateTopMargin

/**
 * Hides or shows the toolbar based on scroll direction.
 */
class StoreScrollListener(private val activity: StoreDetailRevampActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Sums dy since the last toggle, and dy is positive when scrolling toward the list end.
        // Example: with scrollThreshold 100, scrolls of 40, 40 and 30 reach 110 and hide the toolbar.
        activity.categoryIndex += dy

        if (activity.categoryIndex > activity.scrollThreshold) {
            Log.d("Scrolling", "Hiding toolbar, totalScrollY: ${activity.categoryIndex}")

            // A true value means the toolbar is showing. The guard stops repeated crossings from
            // animating again.
            if (activity.pendingCategoryScroll) {
                activity.binding?.appBarLayout?.visibility = View.INVISIBLE
                val marginTop = activity.dpToPx(20)
                activity.binding?.rvProducts?.animateTopMargin(marginTop, 300)
                activity.pendingCategoryScroll = false
            }
            // Reset after each crossing, so the next toggle needs another full scrollThreshold of travel
            // in one direction.
            activity.categoryIndex = 0
        } else if (activity.categoryIndex < -activity.scrollThreshold) {
            Log.d("Scrolling", "Showing toolbar, totalScrollY: ${activity.categoryIndex}")

            if (!activity.pendingCategoryScroll) {
                activity.binding?.appBarLayout?.visibility = View.VISIBLE

                // Height is 0 before layout or without binding.
                val tapHeight = activity.binding?.appBarLayout?.height ?: 0

                activity.binding?.rvProducts?.animateTopMargin(tapHeight, 300)
                activity.binding?.rvProducts?.animateTopMargin(tapHeight, 300)
                activity.pendingCategoryScroll = true
            }
            activity.categoryIndex = 0
        }
    }
}
